/*
 * Removes one tracked result from PendingResultTracker.pendingResults when its status arrives, so
 * clearPending and clearAll no longer reach it and hasPending can become false.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class ResultRemovalListener implements PendingResult.StatusCallback {
    private BasePendingResult result;
    private PendingResultTracker tracker;

    ResultRemovalListener(PendingResultTracker tracker, BasePendingResult result) {
        this.tracker = tracker;
        this.result = result;
    }

    @Override
    public final void onResultReceived(Status status) {
        this.tracker.pendingResults.remove(this.result);
    }
}
