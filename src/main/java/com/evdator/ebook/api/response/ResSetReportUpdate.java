/*
 * Declares no fields of its own; a report update response relies entirely on ResBaseObject.
 */
package com.evdator.ebook.api.response;

public final class ResSetReportUpdate extends ResBaseObject {
}
