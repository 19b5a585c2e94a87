package data;

import app.data.ApiDispatcher;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/** The answer checks of the login and device requests (ApiDispatcher), under the names callers use. */
public interface ResponseFunctions extends Predicate, Function {
    /** A login answer passes with result 0 (or -102, the device limit); any other fails. */
    ApiDispatcher LOGIN_SUCCESS_FILTER = ApiDispatcher.handler14;
    /** A device answer becomes its device list. */
    ApiDispatcher DEVICE_RESULT_MAPPER = ApiDispatcher.resultCheck;
}
