package com.evdator.ebook.api.request;

/**
 * Token renewal request (AuthService.AcivateUser). The body is empty: the user is known from the
 * Authorization header. Gson sends the fields below by name as the JSON body.
 */
public final class ReqAppReLogin extends ReqBukersBaseObject {
}
