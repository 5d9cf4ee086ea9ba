/*
 * Receives the failed ConnectionResult of a client; BaseServiceClient calls it on its looper.
 */
package unnamed;

/**
 * Told when a client fails to connect.
 */
public interface ClientConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
