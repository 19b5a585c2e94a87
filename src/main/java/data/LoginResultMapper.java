package data;

import app.data.ApiMapper;

import io.reactivex.functions.Function;

/** The logged-in User stored, as a Boolean (ApiMapper kind 9, under the login view model's name). */
public interface LoginResultMapper extends Function {
    ApiMapper INSTANCE = ApiMapper.handler9;
}
