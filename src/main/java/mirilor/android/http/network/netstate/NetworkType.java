package mirilor.android.http.network.netstate;

/**
 * Kind of the active connection.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
