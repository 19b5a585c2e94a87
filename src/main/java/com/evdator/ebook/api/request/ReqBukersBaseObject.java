package com.evdator.ebook.api.request;

/**
 * Base of every request body that API.request sends through EbookApi. It adds no field of its
 * own: Gson writes each subclass's fields by name as the JSON body, and the user is known from
 * the Authorization header.
 */
public class ReqBukersBaseObject {
}
