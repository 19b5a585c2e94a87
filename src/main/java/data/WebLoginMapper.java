package data;

import com.evdator.ebook.api.Sixtuple;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Function;

/**
 * Reads what the web login page hands to the JavaScript bridge (app.login.LoginGnFragment,
 * android.OnLogin): one JSON object {"uid", "pwd", "uiscode", "dtype", "dname", "did"}. Gives
 * the login fields in LoginViewModel.login's order: id, password, cp, dtype, dname, did. A
 * missing field is empty; text that is not a JSON object fails the login with JSONException.
 */
public final class WebLoginMapper implements Function<String, Sixtuple<String, String, String, String, String, String>> {
    public static final WebLoginMapper INSTANCE = new WebLoginMapper();

    private WebLoginMapper() {
    }

    @Override
    public Sixtuple<String, String, String, String, String, String> apply(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        return new Sixtuple<>(
                json.optString("uid"),
                json.optString("pwd"),
                json.optString("uiscode"),
                json.optString("dtype"),
                json.optString("dname"),
                json.optString("did"));
    }
}
