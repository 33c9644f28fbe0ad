package mirilor.android.widget.jsbridge;

/**
 * Native code the page can call by name through {@link BridgeWebView#registerHandler}.
 * {@code data} is the value the page sent (JSON text when it sent an object); the answer, if
 * the page asked for one, goes back through {@code function}.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
