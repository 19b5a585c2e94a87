/*
 * Turns a login trigger into an encrypted login request. The constructor escapes the typed and
 * device values. apply saves the cp code to Prefs and writes the values into a JSON string. It
 * then AES-encodes that string with EvdatorEncrypt and wraps the encoded body and the returned
 * number in a ReqEbookAppLogin.
 */
package app.login;

import org.json.JSONObject;
import android.util.Pair;

import io.reactivex.functions.Function;

import com.lanbevia.bookersencrypt.EvdatorEncrypt;
import com.evdator.ebook.api.Sixtuple;
import com.evdator.ebook.api.request.ReqEbookAppLogin;

import app.data.Prefs;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRequestMapper implements Function {
    public final String cp;
    public final String did;
    public final String dname;
    public final String dtype;
    public final String id;
    public final String password;

    public LoginRequestMapper(String cp, String id, String password, String dtype, String dname, String did) {
        // The body that apply builds is JSON, so the typed and device values are kept escaped for
        // it. The cp code goes to Prefs as given.
        id = escapeJson(id);
        password = escapeJson(password);
        dtype = escapeJson(dtype);
        dname = escapeJson(dname);
        did = escapeJson(did);
        this.cp = cp;
        this.id = id;
        this.password = password;
        this.dtype = dtype;
        this.dname = dname;
        this.did = did;
    }

    @Override
    public final Object apply(Object obj) {
        // The tuple's contents are not read; every value comes from the fields.
        Sixtuple sixtuple = (Sixtuple) obj;
        // A null passed to the constructor survives escapeJson and makes these checks throw here.
        Intrinsics.checkNotNullParameter(this.cp, "$cp");
        Intrinsics.checkNotNullParameter(this.id, "$id");
        Intrinsics.checkNotNullParameter(this.password, "$password");
        Intrinsics.checkNotNullParameter(this.dtype, "$dtype");
        Intrinsics.checkNotNullParameter(this.dname, "$dname");
        Intrinsics.checkNotNullParameter(this.did, "$did");
        Intrinsics.checkNotNullParameter(sixtuple, "it");
        // The cp code is saved before encryption, so it stays stored even if the request later
        // fails.
        Prefs.INSTANCE.putString("KEY_CP_CODE", this.cp);
        // Request body is sent encrypted
        StringBuilder builder = new StringBuilder();
        // Values are inserted escaped (see the constructor), and ipaddr is always a single space. Example:
        // {"uid":"u1","pwd":"p1","uiscode":"c1","dtype":"Android","dname":"n1","did":"d1","ipaddr":"
        // "}.
        builder.append("{\"uid\":\"");
        builder.append(this.id);
        builder.append("\",\"pwd\":\"");
        builder.append(this.password);
        builder.append("\",\"uiscode\":\"");
        // The cp code is appended unescaped, as the constructor keeps it.
        builder.append(this.cp);
        builder.append("\",\"dtype\":\"");
        builder.append(this.dtype);
        builder.append("\",\"dname\":\"");
        builder.append(this.dname);
        builder.append("\",\"did\":\"");
        builder.append(this.did);
        builder.append("\",\"ipaddr\":\" \"}");
        // The pair's second item is the encoded body; its first is a number passed as the
        // request's second argument.
        Pair aesEncode = EvdatorEncrypt.aesEncode(builder.toString());
        Object second = aesEncode.second;
        Intrinsics.checkNotNullExpressionValue(second, "res.second");
        String body = (String) second;
        Object first = aesEncode.first;
        Intrinsics.checkNotNullExpressionValue(first, "res.first");
        return new ReqEbookAppLogin(body, ((Number) first).intValue());
    }

    /**
     * JSONObject.quote escapes the value and wraps it in quotes, and the outer quotes are cut off:
     * for a"b, quote gives "a\"b" and this returns a\"b. Null stays null.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }
}
