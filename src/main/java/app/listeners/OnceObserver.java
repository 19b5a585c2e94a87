/*
 * Delivers a value to the wrapped observer only when it atomically clears its SingleLiveEvent's
 * pending flag, so each setValue reaches at most one observer and values arriving with the flag
 * already clear are dropped.
 */
package app.listeners;

import androidx.lifecycle.Observer;

/**
 * 1回だけ値が通知される Observer のインスタンス
 */
public final class OnceObserver implements Observer {
    public final Observer observer;
    public final SingleLiveEvent owner;

    @Override
    public final void onChanged(Object t) {
        SingleLiveEvent owner = this.owner;
        Observer observer = this.observer;
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }

    public OnceObserver(SingleLiveEvent owner, Observer observer) {
        this.owner = owner;
        this.observer = observer;
    }
}
