/*
 * Adds no fields; a password change response carries only what ResBaseObject provides.
 */
package com.evdator.ebook.api.response;

public final class ResPwdChange extends ResBaseObject {
}
