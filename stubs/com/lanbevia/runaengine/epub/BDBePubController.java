/*
 * Stand-in for com.lanbevia.runaengine.epub.BDBePubController, the Runa EPUB engine's parser of a
 * book file, which cannot be had here. The steps check what can be checked without the engine:
 * the file exists (CheckMimeType) and is a zip with an EPUB mimetype entry; the later steps need
 * the engine's parser and report failure.
 */
package com.lanbevia.runaengine.epub;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BDBePubController {
    private final Context context;
    private final String path;
    private final BDBePubConfig config;

    public BDBePubController(Context context, String path, Boolean encrypted, String key1, String key2,
                             String key3, String key4, String key5, BDBePubConfig config) {
        this.context = context;
        this.path = path;
        this.config = config;
    }

    /** Whether the file is a zip whose "mimetype" entry is application/epub+zip. */
    public Boolean CheckMimeType() {
        File file = new File(path);
        if (!file.isFile()) return false;
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry("mimetype");
            if (entry == null) return false;
            try (InputStream in = zip.getInputStream(entry)) {
                byte[] buf = new byte[64];
                int n = in.read(buf);
                return n > 0 && new String(buf, 0, n, "US-ASCII").trim().equals("application/epub+zip");
            }
        } catch (IOException e) {
            return false;
        }
    }

    /** Parsing the package document needs the engine: not available. */
    public Boolean ParseBaseData() {
        return false;
    }

    public Boolean FileOrdering() {
        return false;
    }

    public Boolean ParseExtra() {
        return false;
    }

    public Boolean MakeObjVersion(BDBePubConfig config, Boolean a, Boolean b) {
        return false;
    }
}
