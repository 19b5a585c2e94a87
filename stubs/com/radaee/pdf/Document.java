/*
 * Stand-in for com.radaee.pdf.Document, the Radaee PDF engine's document, which cannot be had here
 * (native renderer). It keeps the calls the app makes. Open reads the file and answers as the engine
 * does: 0 when it is a PDF, -10 when it cannot be read, -3 when it is not a PDF, -1 when it is
 * encrypted (a password would be needed). The page count is the number of page objects
 * ("/Type /Page") in the file; the outline (table of contents) is read from the file's /Outlines
 * items (title and destination page); nothing is rendered.
 */
package com.radaee.pdf;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Document {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+0\\s+obj(.*?)endobj", Pattern.DOTALL);

    private String path;
    private Outline outlines;
    private int pageCount;
    private boolean opened;

    public Document() {
    }

    /** Opens the PDF at path; answers 0 on success or the engine's negative error code. */
    public int Open(String path, String password) {
        Close();
        if (path == null) {
            return -10;
        }
        File file = new File(path);
        byte[] bytes;
        try (FileInputStream in = new FileInputStream(file)) {
            bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return -10;
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            return -3;
        }
        if (text.contains("/Encrypt") && (password == null || password.isEmpty())) {
            return -1;
        }
        int count = 0;
        Matcher matcher = PAGE_OBJECT.matcher(text);
        while (matcher.find()) {
            count++;
        }
        this.path = path;
        this.pageCount = count;
        this.outlines = readOutlines(text);
        this.opened = true;
        return 0;
    }

    public boolean IsOpened() {
        return opened;
    }

    /** Number of pages of the open document, 0 when none is open. */
    public int GetPageCount() {
        return opened ? pageCount : 0;
    }

    public String GetPath() {
        return path;
    }

    /** The first top-level outline item, null when the document has none (or none is open). */
    public Outline GetOutlines() {
        return opened ? outlines : null;
    }

    /** One item of the document's outline. */
    public static class Outline {
        private final String title;
        private final int dest;
        Outline next;
        Outline child;

        Outline(String title, int dest) {
            this.title = title;
            this.dest = dest;
        }

        public String GetTitle() {
            return title;
        }

        /** The 0-based page the item points at, -1 when it points at none. */
        public int GetDest() {
            return dest;
        }

        public Outline GetNext() {
            return next;
        }

        public Outline GetChild() {
            return child;
        }
    }

    private static Outline readOutlines(String text) {
        Map<Integer, String> objects = new HashMap<>();
        List<Integer> pages = new ArrayList<>();
        Matcher m = OBJECT.matcher(text);
        while (m.find()) {
            int number = Integer.parseInt(m.group(1));
            objects.put(number, m.group(2));
            if (PAGE_OBJECT.matcher(m.group(2)).find()) {
                pages.add(number);
            }
        }
        Integer root = null;
        for (String body : objects.values()) {
            if (body.contains("/Type /Catalog") || body.contains("/Type/Catalog")) {
                root = ref(body, "/Outlines");
            }
        }
        String outlineRoot = root == null ? null : objects.get(root);
        return outlineRoot == null ? null : readItems(objects, pages, ref(outlineRoot, "/First"), 0);
    }

    private static Outline readItems(Map<Integer, String> objects, List<Integer> pages, Integer first, int depth) {
        Outline head = null;
        Outline last = null;
        Integer number = first;
        int guard = 0;
        while (number != null && objects.containsKey(number) && guard++ < 10000 && depth < 32) {
            String body = objects.get(number);
            Matcher title = Pattern.compile("/Title\\s*\\((.*?)(?<!\\\\)\\)", Pattern.DOTALL).matcher(body);
            Matcher dest = Pattern.compile("/Dest\\s*\\[\\s*(\\d+)\\s+0\\s+R").matcher(body);
            Outline item = new Outline(title.find() ? title.group(1) : "",
                    dest.find() ? pages.indexOf(Integer.parseInt(dest.group(1))) : -1);
            item.child = readItems(objects, pages, ref(body, "/First"), depth + 1);
            if (head == null) {
                head = item;
            } else {
                last.next = item;
            }
            last = item;
            number = ref(body, "/Next");
        }
        return head;
    }

    /** The object number a key refers to ("/Key n 0 R"), or null. */
    private static Integer ref(String body, String key) {
        Matcher m = Pattern.compile(Pattern.quote(key) + "\\s+(\\d+)\\s+0\\s+R").matcher(body);
        return m.find() ? Integer.valueOf(m.group(1)) : null;
    }

    public void Close() {
        outlines = null;
        opened = false;
        pageCount = 0;
        path = null;
    }
}
