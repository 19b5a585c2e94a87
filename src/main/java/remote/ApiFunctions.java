package remote;

import app.data.ApiFilter;

import io.reactivex.functions.Function;

/** The login request sent to the server (ApiFilter kind 12), under the name the login uses. */
public interface ApiFunctions extends Function {
    ApiFilter APP_LOGIN = ApiFilter.handler12;
}
