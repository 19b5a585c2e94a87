package data;

import app.data.ApiResultMappers;

import io.reactivex.functions.Function;

/**
 * The login answer turned into the User to store (ApiResultMappers kind 9, under the name the
 * login view model uses).
 */
public interface LoginResponseMapper extends Function {
    ApiResultMappers INSTANCE = ApiResultMappers.loginMapper;
}
