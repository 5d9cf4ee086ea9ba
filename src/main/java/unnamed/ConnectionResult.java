/*
 * Holds an immutable error code and an optional resolution intent; success is exactly code 0.
 */
package unnamed;

import android.app.PendingIntent;

/**
 * The outcome of connecting a client: code 0 is success. A failure may carry a resolution that
 * the user can start to mend it.
 */
public final class ConnectionResult {
    /**
     * One shared success instance, so callers need not build their own.
     */
    public static final ConnectionResult SUCCESS = new ConnectionResult(0);

    private final int errorCode;
    private final PendingIntent resolution;

    public ConnectionResult(int errorCode) {
        this(errorCode, null);
    }

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        // Only 0 counts as success here, whereas Status also treats codes below zero as success.
        return errorCode == 0;
    }

    public boolean hasResolution() {
        return resolution != null;
    }
}
