package app.home.recommend;

import androidx.lifecycle.Observer;

/**
 * Boolean 값을 받기만 하고 아무 처리도 하지 않는 Observer
 * */
final public class NoOpBooleanObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        // The value must be a Boolean or the cast throws. The result is otherwise unused.
        Boolean flag = (Boolean)value;
    }

    public static final NoOpBooleanObserver instance = new NoOpBooleanObserver();
}
