package app.listeners;

import androidx.lifecycle.n;
import androidx.lifecycle.s_2;
import androidx.lifecycle.t;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 値の更新を1回だけ observer に通知する s_2
 */
public final class SingleLiveEvent<T> extends s_2<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void e(n owner, t<? super T> observer) {
        super.e(owner, new OnceObserver(this, observer));
    }

    @Override
    public void k(T t) {
        // pending is set before super.k so that the first observer notified can claim the value.
        this.pending.set(true);
        super.k(t);
    }
}
