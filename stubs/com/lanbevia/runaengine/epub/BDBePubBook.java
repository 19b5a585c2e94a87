/*
 * Part of the stand-in for the Runa EPUB engine (com.lanbevia.runaengine), which cannot be had
 * here: reads an unzipped EPUB (META-INF/container.xml, the OPF package, its spine and its table of
 * contents) so that the stand-in reading view can show the book's chapters, and finds text in them.
 */
package com.lanbevia.runaengine.epub;

import com.lanbevia.runaengine.data.BDBePubSearchItem;
import com.lanbevia.runaengine.data.BDBePubTocItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public final class BDBePubBook {
    /** The chapter files in reading order. */
    public final List<File> spine = new ArrayList<>();
    /** The table of contents (navigation document or NCX). */
    public final List<BDBePubTocItem> toc = new ArrayList<>();

    private BDBePubBook() {
    }

    /**
     * Reads the book at root: an unzipped EPUB folder, or an .epub file (unzipped once beside it,
     * into root + "_unzip"); null when it is no readable EPUB.
     */
    public static BDBePubBook open(File root) {
        try {
            if (root.isFile()) root = unzip(root, new File(root.getPath() + "_unzip"));
            Document container = parse(new File(root, "META-INF/container.xml"));
            Element rootfile = first(container.getDocumentElement(), "rootfile");
            if (rootfile == null) return null;
            File opfFile = new File(root, rootfile.getAttribute("full-path"));
            File base = opfFile.getParentFile();
            Document opf = parse(opfFile);
            Map<String, Element> manifest = new HashMap<>();
            String navHref = null;
            String ncxHref = null;
            for (Element item : all(opf.getDocumentElement(), "item")) {
                manifest.put(item.getAttribute("id"), item);
                if (item.getAttribute("properties").contains("nav")) navHref = item.getAttribute("href");
                if ("application/x-dtbncx+xml".equals(item.getAttribute("media-type"))) ncxHref = item.getAttribute("href");
            }
            BDBePubBook book = new BDBePubBook();
            for (Element ref : all(opf.getDocumentElement(), "itemref")) {
                Element item = manifest.get(ref.getAttribute("idref"));
                if (item != null) book.spine.add(new File(base, decode(item.getAttribute("href"))));
            }
            if (navHref != null) {
                book.readNav(new File(base, decode(navHref)));
            } else if (ncxHref != null) {
                book.readNcx(new File(base, decode(ncxHref)));
            }
            return book;
        } catch (Exception e) {
            return null;
        }
    }

    /** Index in the spine of the file a link (relative to dir) names, or -1. */
    public int spineIndexOf(File dir, String href) {
        String path = href;
        int hash = path.indexOf('#');
        if (hash >= 0) path = path.substring(0, hash);
        File target = new File(dir, decode(path));
        for (int i = 0; i < spine.size(); i++) {
            try {
                if (spine.get(i).getCanonicalPath().equals(target.getCanonicalPath())) return i;
            } catch (Exception ignored) {
                // An unresolvable path matches nothing.
            }
        }
        return -1;
    }

    /** Every place text occurs in the chapters (case-insensitive), with the text around it. */
    public List<BDBePubSearchItem> search(String text, int max) {
        List<BDBePubSearchItem> hits = new ArrayList<>();
        if (text == null || text.isEmpty()) return hits;
        String needle = text.toLowerCase();
        for (int i = 0; i < spine.size() && hits.size() < max; i++) {
            String plain = plainText(spine.get(i));
            String lower = plain.toLowerCase();
            int at = lower.indexOf(needle);
            while (at >= 0 && hits.size() < max) {
                int from = Math.max(0, at - 20);
                int to = Math.min(plain.length(), at + needle.length() + 20);
                hits.add(new BDBePubSearchItem(i, at, plain.substring(from, to)));
                at = lower.indexOf(needle, at + needle.length());
            }
        }
        return hits;
    }

    /** The text of a chapter file without its markup. */
    public static String plainText(File file) {
        try {
            String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            html = html.replaceAll("(?s)<head.*?</head>", " ");
            return html.replaceAll("(?s)<[^>]*>", " ").replaceAll("&nbsp;", " ").replaceAll("\\s+", " ").trim();
        } catch (Exception e) {
            return "";
        }
    }

    private void readNav(File nav) throws Exception {
        Document doc = parse(nav);
        for (Element navEl : all(doc.getDocumentElement(), "nav")) {
            String type = navEl.getAttribute("epub:type");
            if (!type.isEmpty() && !type.contains("toc")) continue;
            Element ol = first(navEl, "ol");
            if (ol != null) readOl(ol, 0, nav.getParentFile());
            return;
        }
    }

    private void readOl(Element ol, int depth, File dir) {
        for (Node n = ol.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !"li".equals(local(n))) continue;
            Element a = first((Element) n, "a");
            if (a != null) add(a.getTextContent().trim(), depth, dir, a.getAttribute("href"));
            Element sub = first((Element) n, "ol");
            if (sub != null) readOl(sub, depth + 1, dir);
        }
    }

    private void readNcx(File ncx) throws Exception {
        Document doc = parse(ncx);
        Element navMap = first(doc.getDocumentElement(), "navMap");
        if (navMap != null) readNavPoints(navMap, 0, ncx.getParentFile());
    }

    private void readNavPoints(Element parent, int depth, File dir) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !"navPoint".equals(local(n))) continue;
            Element point = (Element) n;
            Element label = first(point, "text");
            Element content = first(point, "content");
            if (label != null && content != null) add(label.getTextContent().trim(), depth, dir, content.getAttribute("src"));
            readNavPoints(point, depth + 1, dir);
        }
    }

    private void add(String title, int depth, File dir, String href) {
        int hash = href.indexOf('#');
        String anchor = hash >= 0 ? href.substring(hash + 1) : "";
        toc.add(new BDBePubTocItem(title, depth, Math.max(0, spineIndexOf(dir, href)), anchor));
    }

    /** Unzips zip into dir unless dir exists; entries leaving dir are skipped. */
    private static File unzip(File zip, File dir) throws Exception {
        if (dir.isDirectory()) return dir;
        File tmp = new File(dir.getPath() + ".part");
        String base = tmp.getCanonicalPath() + File.separator;
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.FileInputStream(zip))) {
            for (java.util.zip.ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                File out = new File(tmp, e.getName());
                if (!out.getCanonicalPath().startsWith(base)) continue;
                if (e.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        if (!tmp.renameTo(dir)) throw new java.io.IOException("cannot place " + dir);
        return dir;
    }

    private static Document parse(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(false);
        factory.setValidating(false);
        factory.setExpandEntityReferences(false);
        return factory.newDocumentBuilder().parse(file);
    }

    private static String local(Node node) {
        String name = node.getNodeName();
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }

    private static Element first(Element parent, String localName) {
        List<Element> found = all(parent, localName);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<Element> all(Element parent, String localName) {
        List<Element> out = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName("*");
        for (int i = 0; i < nodes.getLength(); i++) {
            if (localName.equals(local(nodes.item(i)))) out.add((Element) nodes.item(i));
        }
        return out;
    }

    private static String decode(String href) {
        try {
            return java.net.URLDecoder.decode(href.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return href;
        }
    }
}
