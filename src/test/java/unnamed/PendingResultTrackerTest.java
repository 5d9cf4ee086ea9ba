/*
 * Plain JUnit tests of PendingResultTracker, which holds calls and tasks until they finish.
 * hasPending stays true while any tracked entry is open. clearPending fails only the entries
 * tracked with true, using GoogleApiManager.CLIENT_DISCONNECTED. clearAll cancels what is left
 * with CoreStatuses.CANCELED and empties the tracker.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.Status;

import org.junit.Test;

public class PendingResultTrackerTest {
    private final Api.ClientKey<TestApis.FakeClient> key = new Api.ClientKey<>();
    private final PendingResultTracker tracker = new PendingResultTracker();

    @Test
    public void finishedWorkDropsOut() {
        TestApis.Call call = new TestApis.Call(key);
        TaskCompletionSource<String> task = new TaskCompletionSource<>();
        tracker.track(call, false);
        tracker.trackTask(task, false);
        assertTrue(tracker.hasPending());
        call.setResult(new Status(8));
        // The call has finished, but the task is still open.
        assertTrue(tracker.hasPending());
        task.setResult("done");
        assertFalse(tracker.hasPending());
    }

    @Test
    public void clearPendingFailsOnlyEntriesTrackedWithTrue() {
        TestApis.Call kept = new TestApis.Call(key);
        TestApis.Call failed = new TestApis.Call(key);
        TaskCompletionSource<String> keptTask = new TaskCompletionSource<>();
        TaskCompletionSource<String> failedTask = new TaskCompletionSource<>();
        tracker.track(kept, false);
        tracker.track(failed, true);
        tracker.trackTask(keptTask, false);
        tracker.trackTask(failedTask, true);
        tracker.clearPending();
        assertNull(kept.status);
        assertSame(GoogleApiManager.CLIENT_DISCONNECTED, failed.status);
        assertFalse(keptTask.getTask().isSuccess());
        // The task tracked with false has neither succeeded nor failed, so it is still open after
        // clearPending.
        assertNull(keptTask.getTask().getException());
        assertSame(GoogleApiManager.CLIENT_DISCONNECTED, ((StatusException) failedTask.getTask().getException()).getStatus());
        // The two entries tracked with false still count as pending until clearAll.
        assertTrue(tracker.hasPending());

        tracker.clearAll();
        assertSame(CoreStatuses.CANCELED, kept.status);
        assertSame(CoreStatuses.CANCELED, ((StatusException) keptTask.getTask().getException()).getStatus());
        assertFalse(tracker.hasPending());
    }
}
