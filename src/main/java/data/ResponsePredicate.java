package data;

import app.data.ApiDispatcher;

import io.reactivex.functions.Predicate;

/** The device-answer check (ApiDispatcher.resultCheck) under the name UserModel uses. */
public interface ResponsePredicate extends Predicate {
    ApiDispatcher INSTANCE = ApiDispatcher.resultCheck;
}
