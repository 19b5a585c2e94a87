/*
 * IOException for failed HTTP requests. Only the status-code constructor puts the number into the
 * message; the (String, int) constructor keeps just the text.
 */
package app.option;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(String str) {
        super(str, null);
    }

    public HttpException(String str, int i) {
        super(str, null);
    }

    public HttpException(int i) {
        super("Http request failed with status code: " + i, null);
    }
}
