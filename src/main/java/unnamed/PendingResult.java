/*
 * Declares a result that arrives later: callers attach ResultCallbacks, detach them with null, or
 * cancel, and a StatusCallback receives only the Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A result that has not arrived yet.
 */
public interface PendingResult<R extends Result> {
    /**
     * Told the status when the result arrives.
     */
    interface StatusCallback {
        void onResultReceived(Status status);
    }

    /**
     * The callbacks told of the result; null detaches them.
     */
    void setResultCallbacks(ResultCallbacks<? super R> callbacks);

    /**
     * Ends the result with the CANCELED status.
     */
    void cancel();
}
