package mirilor.android.http.network.netstate;

/**
 * Told by NetStateChangeReceiver when the connection is lost or changes.
 */
public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
