/*
 * Stand-in for com.lanbevia.runaengine.handler.BDBePubResourceHandler of the Runa EPUB engine,
 * which cannot be had here: maps the URLs a book page asks for to files of the unzipped book, with
 * their MIME types. Books here are not encrypted, so every file is served as it is. Only the members
 * the app calls.
 */
package com.lanbevia.runaengine.handler;

import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BDBePubResourceHandler {
    private static final BDBePubResourceHandler INSTANCE = new BDBePubResourceHandler();

    private static final Map<String, String> MIME = new HashMap<>();

    static {
        MIME.put("html", "text/html");
        MIME.put("htm", "text/html");
        MIME.put("xhtml", "application/xhtml+xml");
        MIME.put("xml", "text/xml");
        MIME.put("css", "text/css");
        MIME.put("js", "text/javascript");
        MIME.put("jpg", "image/jpeg");
        MIME.put("jpeg", "image/jpeg");
        MIME.put("png", "image/png");
        MIME.put("gif", "image/gif");
        MIME.put("svg", "image/svg+xml");
        MIME.put("ttf", "font/ttf");
        MIME.put("otf", "font/otf");
        MIME.put("woff", "font/woff");
        MIME.put("mp3", "audio/mpeg");
        MIME.put("mp4", "video/mp4");
    }

    /** The folder of the unzipped book that file URLs are resolved in; null before a book opens. */
    private String bookRoot;

    public static BDBePubResourceHandler getInstance() {
        return INSTANCE;
    }

    public void setBookRoot(String root) {
        bookRoot = root;
    }

    /** The extension of the file a URL names (without query or fragment), or "". */
    public String getFileExt(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) return "";
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }

    /** Extensions left to the WebView's own loading. */
    public List<String> getOverridableExtensions() {
        return Arrays.asList("mp3", "mp4", "m4a", "webm");
    }

    public String getMimeType(String extension) {
        return MIME.get(extension.toLowerCase(Locale.ROOT));
    }

    /**
     * The local file a URL names: its path for a file URL (inside the book folder when one is set,
     * and only if it exists), the URL's path for an android_res URL, else null.
     */
    public String getLocalFilePath(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null) return null;
        if (path.contains("/android_res/")) return path;
        if (!"file".equals(uri.getScheme())) return null;
        File f = new File(path);
        if (bookRoot != null && !f.getAbsolutePath().startsWith(new File(bookRoot).getAbsolutePath())) {
            f = new File(bookRoot, path);
        }
        return f.isFile() ? f.getAbsolutePath() : "";
    }

    public String getEncoding() {
        return "UTF-8";
    }

    /** Extensions stored without encryption (all of them: books here carry no DRM). */
    public List<String> getNoneEncryptResourceList() {
        return Arrays.asList("html", "htm", "xhtml", "xml", "css", "js", "jpg", "jpeg", "png", "gif", "svg",
                "ttf", "otf", "woff");
    }
}
