package mirilor.android.http.base;

/**
 * Envelope of every back-end answer: code 0 means success, message explains a failure, result
 * holds the payload.
 */
public class BaseModel<T> {

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
