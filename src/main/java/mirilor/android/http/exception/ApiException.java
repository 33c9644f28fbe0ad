package mirilor.android.http.exception;

import androidx.annotation.NonNull;

/**
 * A failed request: the envelope's code and message, and the res code of the inner envelope
 * when the back end gave one.
 */
public class ApiException extends Exception {

    private final int code;
    private final String message;
    private final String res;

    public ApiException(String message) {
        this(-1, message, null);
    }

    public ApiException(int code, String message) {
        this(code, message, null);
    }

    public ApiException(int code, String message, String res) {
        super(message);
        this.code = code;
        this.message = message == null ? "" : message;
        this.res = res;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    @Override
    public String getMessage() {
        return message;
    }

    public String getRes() {
        return res;
    }
}
