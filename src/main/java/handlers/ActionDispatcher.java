package handlers;

import com.evdator.ebook.api.Sixtuple;

import app.login.LoginRequestMapper;
import io.reactivex.functions.Function;

/**
 * Function shared by several call sites; kind selects the branch and target is the captured value.
 * Kind 11 (app.login.LoginGnFragment, target LoginViewModel): turns the web login's fields
 * (data.WebLoginMapper: id, password, cp, dtype, dname, did) into the encrypted login request,
 * through LoginRequestMapper as LoginViewModel.login does.
 */
public final class ActionDispatcher implements Function<Object, Object> {
    public final Object target;
    public final int kind;

    public ActionDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        switch (kind) {
            case 11: {
                Sixtuple<?, ?, ?, ?, ?, ?> fields = (Sixtuple<?, ?, ?, ?, ?, ?>) value;
                // Another account or library than the stored one ends the stored session first
                // (app.listeners.DispatchCallback kind 6), before LoginRequestMapper keeps the new library.
                new app.listeners.DispatchCallback(target, 6).apply(new kotlin.Pair<>(fields.getFirst(), fields.getThird()));
                return new LoginRequestMapper(
                        (String) fields.getThird(),
                        (String) fields.getFirst(),
                        (String) fields.getSecond(),
                        (String) fields.getFourth(),
                        (String) fields.getFifth(),
                        (String) fields.getSixth()).apply(fields);
            }
            default:
                throw new IllegalArgumentException("ActionDispatcher: no function of kind " + kind);
        }
    }
}
