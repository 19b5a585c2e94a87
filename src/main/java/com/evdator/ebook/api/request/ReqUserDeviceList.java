package com.evdator.ebook.api.request;

/**
 * Device list request; the body is empty, the user is known from the Authorization header. Gson
 * sends the fields below by name as the JSON body.
 */
public final class ReqUserDeviceList extends ReqBukersBaseObject {
}
