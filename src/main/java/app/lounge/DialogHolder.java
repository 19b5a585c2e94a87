/*
 * Pairs a value with optional extras: either a new Dialog for a Context, or a string plus a Map;
 * extras stays null in the Dialog case.
 */
package app.lounge;

import android.app.Dialog;
import android.content.Context;

import java.util.Map;

public class DialogHolder {
    public Object extras;
    public Object value;

    public DialogHolder(Context context) {
        this.value = new Dialog(context);
    }

    public DialogHolder(String value, Map map) {
        this.value = value;
        this.extras = map;
    }
}
