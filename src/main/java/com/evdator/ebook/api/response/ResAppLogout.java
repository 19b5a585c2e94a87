/*
 * Adds no fields, so a logout response carries only ResBaseObject's result and message.
 */
package com.evdator.ebook.api.response;

public final class ResAppLogout extends ResBaseObject {


}
