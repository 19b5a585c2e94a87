/*
 * Runnable with two jobs chosen by kind. Kind 0 treats target as a BookListAdapter and fires its
 * submitListCallback after a list commit. Any other kind treats target as a StringSetSaver and
 * writes its items into SharedPreferences.
 */
package app.home.list;

import android.content.SharedPreferences;

import app.app.StringSetSaver;
import kotlin.jvm.internal.Intrinsics;

public final class BookListRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BookListRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind 0 notifies the adapter that a submitted list was applied; otherwise the saver's items are persisted
        switch (this.kind) {
            case 0:
                BookListAdapter adapter = (BookListAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.submitListCallback.invoke();
                return;
            default:
                StringSetSaver saver = (StringSetSaver) this.target;
                synchronized (saver.items) {
                    SharedPreferences.Editor editEditor = saver.preferences.edit();
                    String str = saver.key;
                    StringBuilder builder = new StringBuilder();
                    // The items lock is held while building. Items a and b with separator "," give
                    // "a,b,", trailing separator included; commit() writes synchronously.
                    for (String str2 : saver.items) {
                        builder.append(str2);
                        builder.append(saver.separator);
                    }
                    editEditor.putString(str, builder.toString()).commit();
                }
                return;
        }
    }
}
