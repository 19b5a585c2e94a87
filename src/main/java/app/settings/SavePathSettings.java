/*
 * Keeps the selected book save location. savePathFlow starts from the value stored under
 * key_save_path, or 0 when none is stored. setSavePath initializes the book directories for the
 * chosen location, saves the value and emits it, so BehaviorSubject subscribers get the current
 * value on subscribe and each later change.
 */
package app.settings;

import app.data.Prefs;
import app.util.BookDirectories;

import com.evdator.ebook.Evdator;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subjects.BehaviorSubject;

public final class SavePathSettings {
    public static final SavePathSettings INSTANCE = null;
    public static CompositeDisposable lock = new CompositeDisposable();
    public static final BehaviorSubject<Integer> savePathFlow;
    /** savePathFlow and lock under the names the settings screen uses (the same objects). */
    public static BehaviorSubject<Integer> changes;
    public static CompositeDisposable disposables = lock;

    static
    {
        Integer value = Prefs.INSTANCE.getIntOrNull("key_save_path");
        savePathFlow = BehaviorSubject.createDefault(value != null ? value.intValue() : 0);
        changes = savePathFlow;
    }


    public static final void setSavePath(int savePath) {
        Evdator evdator;
        String location;
        // Values 1 and 2 pick the secondary location string, and any other value picks internal;
        // for example, setSavePath(2) initializes directories for the secondary location, stores 2
        // and emits 2.
        if (savePath == 1 || savePath == 2) {
            evdator = Evdator.getInstance();
            location = "secandary";
        } else {
            evdator = Evdator.getInstance();
            location = "internal";
        }
        // Directory setup runs before the value is saved and emitted, so subscribers react only
        // after the new location has been initialized.
        BookDirectories.initBookDirs(evdator, location);
        Prefs.INSTANCE.putInt("key_save_path", savePath);
        savePathFlow.onNext(savePath);
    }

    /** setSavePath under the name the save-path click listener uses. */
    public static final void select(int savePath) {
        setSavePath(savePath);
    }
}
