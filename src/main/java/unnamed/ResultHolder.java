/*
 * Holds a one-shot outcome guarded by the holder's own monitor. complete() records a value or an
 * exception once and passes the holder to every listener gathered so far. addOnCompleteListener
 * either queues a listener or, after completion, calls it at once. Listeners always run outside
 * the lock, so a listener may call back into the holder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The task of a TaskCompletionSource: completes once, with a value or an exception, and tells its
 * listeners then, or at once when they come after.
 */
final class ResultHolder<T> {
    private final List<ResultCallback<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    synchronized boolean isSuccess() {
        // A completion whose result and exception are both null still counts as success.
        return complete && exception == null;
    }

    synchronized Exception getException() {
        return exception;
    }

    /**
     * The listener runs on the thread that completes the task, or on this one if it is complete.
     */
    ResultHolder<T> addOnCompleteListener(ResultCallback<T> listener) {
        // The check and the add happen together under the lock. A listener is therefore either
        // copied by complete() or sees complete set and runs below; it is never lost or run twice.
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onResult(this);
        return this;
    }

    /**
     * The callback runs through the scheduler once the task completes.
     */
    ResultHolder<T> addCallback(HandlerScheduler scheduler, ResultCallback<T> callback) {
        // The wrapper runs on the completing thread and only hands the callback to the scheduler.
        return addOnCompleteListener(holder -> scheduler.execute(() -> callback.onResult(holder)));
    }

    /**
     * Returns false when the task had already completed; it then keeps its first outcome.
     */
    boolean complete(T result, Exception exception) {
        List<ResultCallback<T>> toTell;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            // The list is copied and cleared under the lock, so later adds see complete set. The
            // copy is then walked without the lock.
            toTell = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ResultCallback<T> listener : toTell) {
            listener.onResult(this);
        }
        return true;
    }
}
