/*
 * Declares what a session state must handle: running or retrying calls, connection progress,
 * results per Api, suspension, reconnecting and disconnecting.
 */
package unnamed;

import android.os.Bundle;

/**
 * A state of a ConnectionSession: it is handed the session's calls and events.
 */
interface ConnectionCallbacks {
    <A extends Api.ApiOptions, T extends ApiCall<? extends Result, A>> T executeOrRetry(T call);

    void onConnecting();

    void onConnectionSuspended(int cause);

    void onConnectionResult(ConnectionResult connectionResult, Api<?> api, boolean result);

    void onConnected(Bundle connectionHint);

    /**
     * Returns true when the session was failed.
     */
    boolean tryReconnect();

    void onDisconnected();
}
