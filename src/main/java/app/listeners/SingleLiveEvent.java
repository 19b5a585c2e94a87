package app.listeners;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 値の更新を1回だけ observer に通知する MutableLiveData
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new OnceObserver(this, observer));
    }

    /** Fires the event with no value (for events that carry none). */
    public void call() {
        setValue(null);
    }

    @Override
    public void setValue(T t) {
        // pending is set before super.setValue so that the first observer notified can claim the value.
        this.pending.set(true);
        super.setValue(t);
    }
}
