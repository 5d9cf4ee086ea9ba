/*
 * Exception carrying a Status. Its message joins the status code and message, so code 7 with
 * message "x" gives "7: x".
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * The failure of a task, carrying the status it failed with.
 */
public final class StatusException extends Exception {
    private final Status status;

    public StatusException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
