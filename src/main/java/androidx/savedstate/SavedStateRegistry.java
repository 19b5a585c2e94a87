/*
 * Collects the classes to recreate automatically and hands out restored state bundles, each key at
 * most once. b registers a class only while e is true, and consumeRestoredStateForKey works only
 * once c is true; neither flag is changed by these methods, so whatever sets them decides when
 * each call is allowed.
 */
package androidx.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.containers.KeyedMap;

@SuppressLint({"RestrictedApi"})
public final class SavedStateRegistry {
    public KeyedMap<String, SavedStateProvider> a = new KeyedMap<>();
    public boolean c;
    public boolean e = true;
    public Recreator.a_2 d;
    public Bundle b;

    public interface AutoRecreated {
        void onRecreated(c_2 owner);
    }

    public interface SavedStateProvider {
        Bundle saveState();
    }

    // Fails before touching d when e is false. The class must declare a no-argument constructor,
    // which is checked by reflection, and only then is its name added to d.a; a class without one
    // ends in IllegalArgumentException carrying the reflection failure as its cause.
    public void b(Class<? extends AutoRecreated> clazz) {
        if (!this.e) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        if (this.d == null) {
            this.d = new Recreator.a_2(this);
        }
        try {
            clazz.getDeclaredConstructor(new Class[0]);
            this.d.a.add(clazz.getName());
        } catch (NoSuchMethodException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Class");
            sb.append(clazz.getSimpleName());
            sb.append(" must have default constructor in order to be automatically recreated");
            throw new IllegalArgumentException(sb.toString(), e);
        }
    }

    // Each key's bundle is removed as it is returned, so a second call with the same key gets
    // null. Once the last key is taken, b itself becomes null and every later call returns null.
    public Bundle consumeRestoredStateForKey(String key) {
        if (this.c) {
            Bundle bundle = this.b;
            if (bundle != null) {
                Bundle t = bundle.getBundle(key);
                this.b.remove(key);
                if (this.b.isEmpty()) {
                    this.b = null;
                }
                return t;
            }
            return null;
        }
        throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
    }
}
