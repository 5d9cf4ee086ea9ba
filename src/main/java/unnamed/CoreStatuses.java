/*
 * Holds shared Status constants and has no instances.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class CoreStatuses {
    /** The status of a call that was canceled. */
    public static final Status CANCELED = new Status(16);

    private CoreStatuses() {
    }
}
