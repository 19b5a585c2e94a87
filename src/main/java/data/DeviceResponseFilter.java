package data;

import app.data.ApiDispatcher;

import io.reactivex.functions.Predicate;

/** A device answer passes when its message says success (ApiDispatcher.resultCheck). */
public interface DeviceResponseFilter extends Predicate {
    ApiDispatcher INSTANCE = ApiDispatcher.resultCheck;
}
