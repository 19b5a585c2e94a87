/*
 * Stand-in replacement of the app's backend server, which cannot be had here.
 * Reads the login fields the app sends encrypted: ReqEbookAppLogin {"data": ..., "key": ...}, made
 * by com.lanbevia.bookersencrypt.EvdatorEncrypt.aesEncode. The real encryption cannot be had; the
 * project's stand-in of EvdatorEncrypt (stubs/com/lanbevia/bookersencrypt) encodes the text as
 * UTF-8, then standard Base64, and returns the key 0 with it. This class undoes that encoding.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class LoginCodec {

    /** The key the EvdatorEncrypt stand-in sends with its encoding (EvdatorEncrypt.ENCODING_BASE64). */
    static final int KEY_BASE64 = 0;

    private LoginCodec() {
    }

    /** Encodes as the EvdatorEncrypt stand-in does (for tests and tools). */
    static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The login fields ({"uid","pwd","uiscode","dtype","dname","did","ipaddr"}) of a login body, or
     * null when the body holds no login in the stand-in's encoding.
     */
    static JsonObject decode(JsonObject body) {
        JsonElement data = body.get("data");
        JsonElement key = body.get("key");
        if (data == null || !data.isJsonPrimitive()) return null;
        try {
            if (key != null && key.isJsonPrimitive() && key.getAsInt() != KEY_BASE64) return null;
            String text = new String(Base64.getDecoder().decode(data.getAsString().trim()), StandardCharsets.UTF_8);
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
