/*
 * Keeps weak, synchronized registries of outstanding pending results and task sources, each with a
 * flag, and cancels them in bulk. track and trackTask register an entry plus a listener that
 * removes it on completion. clearPending hands CLIENT_DISCONNECTED only to entries whose flag is
 * true, while clearAll hands CANCELED to every entry.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    final Map<BasePendingResult<?>, Boolean> pendingResults;
    final Map<TaskCompletionSource<?>, Boolean> pendingTasks;

    public PendingResultTracker() {
        // Weak keys let an entry vanish once nothing else references its result or task; the
        // synchronized wrapper covers single operations only.
        this.pendingResults = Collections.synchronizedMap(new WeakHashMap());
        this.pendingTasks = Collections.synchronizedMap(new WeakHashMap());
    }

    private final void cancelPending(boolean includeNotPersistent, Status status) {
        Map pendingResultsCopy;
        // Copies are taken while holding each map's monitor, as iterating a synchronized map
        // requires, and the loops run on the copies so removals during them do not disturb
        // iteration.
        synchronized (this.pendingResults) {
            pendingResultsCopy = new HashMap(this.pendingResults);
        }

        Map pendingTasksCopy;
        synchronized (this.pendingTasks) {
            pendingTasksCopy = new HashMap(this.pendingTasks);
        }

        Iterator iterator = pendingResultsCopy.entrySet().iterator();

        Map.Entry entry;
        while(iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            // includeNotPersistent true selects every entry; false selects only those tracked with
            // shouldPropagateCancel true.
            if(includeNotPersistent || (Boolean)entry.getValue()) {
                ((BasePendingResult)entry.getKey()).a(status);
            }
        }

        iterator = pendingTasksCopy.entrySet().iterator();

        while(iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            if(includeNotPersistent || (Boolean)entry.getValue()) {
                ((TaskCompletionSource)entry.getKey()).setException(new StatusException(status));
            }
        }

    }

    public final void clearPending() {
        this.cancelPending(false, GoogleApiManager.CLIENT_DISCONNECTED);
    }

    final void track(BasePendingResult<? extends Result> result, boolean shouldPropagateCancel) {
        this.pendingResults.put(result, shouldPropagateCancel);
        result.a(new ResultRemovalListener(this, result));
    }

    final <TResult> void trackTask(TaskCompletionSource<TResult> taskCompletionSource, boolean shouldPropagateCancel) {
        this.pendingTasks.put(taskCompletionSource, shouldPropagateCancel);
        taskCompletionSource.getTask().addOnCompleteListener(new TaskRemovalListener(this, taskCompletionSource));
    }

    final boolean hasPending() {
        return !this.pendingResults.isEmpty() || !this.pendingTasks.isEmpty();
    }

    public final void clearAll() {
        this.cancelPending(true, CoreStatuses.CANCELED);
    }
}
