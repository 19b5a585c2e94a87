package app.wire;

import java.io.IOException;

public class WireFormatException extends IOException {

    public static final int DEFAULT_CODE = 0;

    public WireFormatException(String message) {
        super(message);
    }
}
