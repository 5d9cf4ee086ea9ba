/*
 * Holds at most one pending connection failure and hands it to onError only while started, either
 * at once or at the next onStart. onResolved drops the pending failure and calls onReset.
 */
package unnamed;

import android.app.Activity;

/**
 * Follows a screen's lifecycle for the clients it manages. A connection failure handed to it goes
 * to onError once it is started; there is no screen here to resolve it on.
 */
public abstract class AutoManagedHelperBase {
    private boolean started;
    private ConnectionResult failure;
    private int failedClientId;

    /**
     * activity is the screen whose lifecycle this follows; none is kept.
     */
    protected AutoManagedHelperBase(Activity activity) {
    }

    public void onStart() {
        started = true;
        if (failure != null) {
            reportFailure();
        }
    }

    public void onStop() {
        started = false;
    }

    public void onDestroy() {
        // onStop and onDestroy both just stop reporting. A failure that arrives meanwhile waits
        // for the next onStart.
        started = false;
    }

    protected abstract void onError(ConnectionResult connectionResult, int clientRequestId);

    protected abstract void onReset();

    /**
     * The client with this request id failed to connect.
     */
    public final void onConnectionFailed(ConnectionResult connectionResult, int clientRequestId) {
        // A later failure replaces one that has not been reported yet, so only the latest reaches
        // onError.
        failure = connectionResult;
        failedClientId = clientRequestId;
        if (started) {
            reportFailure();
        }
    }

    /**
     * The failure was resolved.
     */
    public final void onResolved() {
        failure = null;
        onReset();
    }

    private void reportFailure() {
        ConnectionResult reported = failure;
        // The failure is cleared before onError runs, so a later onStart does not report it a
        // second time.
        failure = null;
        onError(reported, failedClientId);
    }
}
