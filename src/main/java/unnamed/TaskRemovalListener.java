/*
 * Drops one task source from PendingResultTracker.pendingTasks once its task completes, so later
 * bulk cancellation skips it.
 */
package unnamed;

final class TaskRemovalListener implements ResultCallback {
    private TaskCompletionSource task;
    private PendingResultTracker tracker;

    TaskRemovalListener(PendingResultTracker tracker, TaskCompletionSource task) {
        this.tracker = tracker;
        this.task = task;
    }

    @Override
    public final void onResult(ResultHolder result) {
        this.tracker.pendingTasks.remove(this.task);
    }
}
