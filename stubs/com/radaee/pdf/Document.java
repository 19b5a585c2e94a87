/*
 * Stand-in for com.radaee.pdf.Document, the Radaee PDF engine's document, which cannot be had here
 * (native renderer). It keeps the calls the app makes. Open reads the file and answers as the engine
 * does: 0 when it is a PDF, -10 when it cannot be read, -3 when it is not a PDF, -1 when it is
 * encrypted (a password would be needed). The page count is the number of page objects
 * ("/Type /Page") in the file; nothing is rendered.
 */
package com.radaee.pdf;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Document {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private String path;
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

    public void Close() {
        opened = false;
        pageCount = 0;
        path = null;
    }
}
