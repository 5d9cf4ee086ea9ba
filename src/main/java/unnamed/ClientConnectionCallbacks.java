/*
 * Declares the two connection events a client reports: connected, with an optional hint bundle,
 * and suspended, with a cause.
 */
package unnamed;

import android.os.Bundle;

/**
 * What a client tells its caller of its connection.
 */
public interface ClientConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    /**
     * The connection was lost for this cause; reconnecting says whether a reconnect is under way.
     */
    void notifyConnectionSuspended(int cause, boolean reconnecting);
}
