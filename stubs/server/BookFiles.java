/*
 * Stand-in replacement of the app's backend server, which cannot be had here.
 * Makes the book files the replacement server hands out (the smallest EPUB, PDFs of the book's page count, a
 * comic archive of three PNGs, a few seconds of WAV audio) and the placeholder images (covers,
 * logos, banners). All of it is made by this code at start; nothing is downloaded.
 */
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class BookFiles {

    private BookFiles() {
    }

    /** The file of a book, by its file type. */
    static byte[] make(Store.Book b) {
        switch (b.filetype) {
            case "PDF": return pdf(b.title, b.papercount);
            case "COMIC": return comic(3);
            case "AUDIO": return wav(3);
            default: return epub(b.code, b.title, b.writer);
        }
    }

    static String contentType(Store.Book b) {
        switch (b.filetype) {
            case "PDF": return "application/pdf";
            case "COMIC": return "application/zip";
            case "AUDIO": return "audio/wav";
            default: return "application/epub+zip";
        }
    }

    static String extension(Store.Book b) {
        switch (b.filetype) {
            case "PDF": return "pdf";
            case "COMIC": return "zip";
            case "AUDIO": return "wav";
            default: return "epub";
        }
    }

    // ---------- EPUB ----------

    static byte[] epub(String id, String title, String writer) {
        String container = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">\n"
                + "  <rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles>\n"
                + "</container>\n";
        String opf = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"bookid\">\n"
                + "  <metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n"
                + "    <dc:identifier id=\"bookid\">urn:evdator:" + id + "</dc:identifier>\n"
                + "    <dc:title>" + xml(title) + "</dc:title>\n"
                + "    <dc:creator>" + xml(writer) + "</dc:creator>\n"
                + "    <dc:language>ko</dc:language>\n"
                + "  </metadata>\n"
                + "  <manifest>\n"
                + "    <item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>\n"
                + "    <item id=\"ch1\" href=\"ch1.xhtml\" media-type=\"application/xhtml+xml\"/>\n"
                + "    <item id=\"ch2\" href=\"ch2.xhtml\" media-type=\"application/xhtml+xml\"/>\n"
                + "  </manifest>\n"
                + "  <spine toc=\"ncx\"><itemref idref=\"ch1\"/><itemref idref=\"ch2\"/></spine>\n"
                + "</package>\n";
        String ncx = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">\n"
                + "  <head><meta name=\"dtb:uid\" content=\"urn:evdator:" + id + "\"/></head>\n"
                + "  <docTitle><text>" + xml(title) + "</text></docTitle>\n"
                + "  <navMap>\n"
                + "    <navPoint id=\"n1\" playOrder=\"1\"><navLabel><text>1장</text></navLabel><content src=\"ch1.xhtml\"/></navPoint>\n"
                + "    <navPoint id=\"n2\" playOrder=\"2\"><navLabel><text>2장</text></navLabel><content src=\"ch2.xhtml\"/></navPoint>\n"
                + "  </navMap>\n"
                + "</ncx>\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // mimetype comes first and is stored, not deflated, as the EPUB container requires
            stored(zip, "mimetype", "application/epub+zip".getBytes(StandardCharsets.US_ASCII));
            deflated(zip, "META-INF/container.xml", utf8(container));
            deflated(zip, "OEBPS/content.opf", utf8(opf));
            deflated(zip, "OEBPS/toc.ncx", utf8(ncx));
            deflated(zip, "OEBPS/ch1.xhtml", utf8(chapter(title, "1장", "첫 번째 장입니다. 작은 이야기가 시작됩니다.")));
            deflated(zip, "OEBPS/ch2.xhtml", utf8(chapter(title, "2장", "두 번째 장입니다. 이야기가 끝납니다.")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static String chapter(String title, String head, String text) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"ko\">\n"
                + "<head><title>" + xml(title) + "</title></head>\n"
                + "<body><h1>" + xml(head) + "</h1><p>" + xml(text) + "</p></body>\n"
                + "</html>\n";
    }

    // ---------- PDF ----------

    /** A PDF of the given number of pages, one chapter per page, with an outline entry for each. */
    static byte[] pdf(String title, int pages) {
        // objects: 1 catalog, 2 pages, 3 font, 4 outlines, then per page: page, content, outline item
        int first = 5;
        List<String> objs = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(first + i * 3).append(" 0 R ");
        objs.add("<< /Type /Catalog /Pages 2 0 R /Outlines 4 0 R /PageMode /UseOutlines >>");
        objs.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objs.add("<< /Type /Outlines /First " + (first + 2) + " 0 R /Last " + (first + (pages - 1) * 3 + 2)
                + " 0 R /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) {
            int page = first + i * 3;
            String text = "BT /F1 24 Tf 72 720 Td (Chapter " + (i + 1) + ") Tj ET\n"
                    + "BT /F1 12 Tf 72 690 Td (Page " + (i + 1) + " of " + pages + ") Tj ET\n";
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (page + 1) + " 0 R >>");
            objs.add("<< /Length " + text.length() + " >>\nstream\n" + text + "endstream");
            StringBuilder item = new StringBuilder("<< /Title (Chapter " + (i + 1) + ") /Parent 4 0 R /Dest [" + page + " 0 R /Fit]");
            if (i > 0) item.append(" /Prev ").append(page - 1).append(" 0 R");
            if (i < pages - 1) item.append(" /Next ").append(page + 5).append(" 0 R");
            objs.add(item.append(" >>").toString());
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R /Info << /Title (")
                .append(ascii(title)).append(") >> >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------- comic ----------

    /** A zip of small PNG pages (page01.png ...), each a different colour with its number in bars. */
    static byte[] comic(int pages) {
        Color[] colors = {new Color(0xF6AD55), new Color(0x68D391), new Color(0x63B3ED), new Color(0xB794F4)};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < pages; i++) {
                BufferedImage img = new BufferedImage(300, 420, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(colors[i % colors.length]);
                g.fillRect(0, 0, 300, 420);
                g.setColor(Color.WHITE);
                g.fillOval(75, 110, 150, 150);
                g.setColor(Color.DARK_GRAY);
                for (int k = 0; k <= i; k++) g.fillRect(110 + k * 30, 330, 18, 50); // page number as bars
                g.dispose();
                deflated(zip, String.format("page%02d.png", i + 1), png(img));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    // ---------- audio ----------

    /** Mono 16-bit 8 kHz WAV of a soft 440 Hz tone. */
    static byte[] wav(int seconds) {
        int rate = 8000, samples = rate * seconds, dataLen = samples * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + dataLen);
        writeAscii(out, "RIFF"); le32(out, 36 + dataLen); writeAscii(out, "WAVE");
        writeAscii(out, "fmt "); le32(out, 16); le16(out, 1); le16(out, 1); le32(out, rate);
        le32(out, rate * 2); le16(out, 2); le16(out, 16);
        writeAscii(out, "data"); le32(out, dataLen);
        for (int i = 0; i < samples; i++) {
            double fade = Math.min(1.0, Math.min(i, samples - i) / (double) (rate / 10));
            le16(out, (int) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000 * fade));
        }
        return out.toByteArray();
    }

    // ---------- placeholder images ----------

    /** A plain placeholder PNG: a coloured card with a lighter band, colour picked from the key. */
    static byte[] placeholder(String key, int width, int height) {
        int hash = key.hashCode();
        Color base = Color.getHSBColor(((hash >>> 8) % 360) / 360f, 0.35f, 0.85f);
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(base);
        g.fillRect(0, 0, width, height);
        g.setColor(base.brighter());
        g.fillRect(0, height * 2 / 3, width, height / 6);
        g.setColor(base.darker());
        g.drawRect(0, 0, width - 1, height - 1);
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---------- helpers ----------

    private static void stored(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry e = new ZipEntry(name);
        e.setMethod(ZipEntry.STORED);
        e.setSize(data.length);
        e.setCompressedSize(data.length);
        CRC32 crc = new CRC32();
        crc.update(data);
        e.setCrc(crc.getValue());
        zip.putNextEntry(e);
        zip.write(data);
        zip.closeEntry();
    }

    private static void deflated(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String xml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** PDF string text: the standard fonts only carry Latin-1, so other letters become '?'. */
    private static String ascii(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append(c < 128 && c != '(' && c != ')' && c != '\\' ? c : '?');
        return b.toString();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void le16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    private static void le32(ByteArrayOutputStream out, int v) {
        le16(out, v & 0xffff);
        le16(out, (v >>> 16) & 0xffff);
    }
}
