/*
 * Stand-in for com.lanbevia.bookersencrypt.EvdatorEncrypt, the login field encryption library
 * (AES) that cannot be had here. It keeps the one call the app makes, aesEncode, but its encoding
 * is plain and reversible, not encryption: the text is encoded as UTF-8 and then as standard
 * Base64 without line breaks, and the number returned with it is always 0 (the stand-in's one
 * encoding). The replacement server reads the login body back by Base64-decoding ReqEbookAppLogin's
 * "data" field and reading the bytes as UTF-8 JSON.
 */
package com.lanbevia.bookersencrypt;

import android.util.Pair;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class EvdatorEncrypt {

    /** The number that names this stand-in's encoding. */
    public static final int ENCODING_BASE64 = 0;

    private EvdatorEncrypt() {
    }

    /** Returns (ENCODING_BASE64, Base64 of the UTF-8 bytes of text). */
    public static Pair<Integer, String> aesEncode(String text) {
        String encoded = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        return new Pair<>(ENCODING_BASE64, encoded);
    }
}
