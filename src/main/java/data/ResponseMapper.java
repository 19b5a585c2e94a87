package data;

import app.data.ApiDispatcher;

import io.reactivex.functions.Function;

/** A device answer turned into its device list (ApiDispatcher.resultCheck), under UserModel's name. */
public interface ResponseMapper extends Function {
    ApiDispatcher INSTANCE = ApiDispatcher.resultCheck;
}
