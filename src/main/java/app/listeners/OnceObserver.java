package app.listeners;

import androidx.lifecycle.t;

/**
 * 1回だけ値が通知される t のインスタンス
 */
public final class OnceObserver implements t {
    public final t observer;
    public final SingleLiveEvent owner;

    @Override
    public final void d(Object t) {
        SingleLiveEvent owner = this.owner;
        t observer = this.observer;
        // compareAndSet lets only one wrapped observer receive each value; any others see pending
        // already false.
        if (owner.pending.compareAndSet(true, false)) {
            observer.d(t);
        }
    }

    public OnceObserver(SingleLiveEvent owner, t observer) {
        this.owner = owner;
        this.observer = observer;
    }
}
