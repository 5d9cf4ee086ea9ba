/*
 * Holds a result that arrives at most once and delivers it to two kinds of listener: status
 * callbacks queued before it arrives, and one ResultCallbacks that hears of success or failure.
 * complete, and the failing path through a(Status), store the result under the object's lock and
 * then call listeners outside the lock. Whichever of complete or setResultCallbacks runs last
 * delivers to the ResultCallbacks, so the order in which those two are called does not matter.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoreStatuses;
import unnamed.PendingResult;
import unnamed.Result;
import unnamed.ResultCallbacks;

/**
 * A result that arrives once. Status callbacks and the result callbacks are told when it does;
 * a result that has arrived is not replaced.
 */
public abstract class BasePendingResult<R extends Result> implements PendingResult<R> {
    private final List<PendingResult.StatusCallback> statusCallbacks = new ArrayList<>();
    private ResultCallbacks<? super R> resultCallbacks;
    private R result;

    /**
     * The result that stands for a failure with this status.
     */
    protected abstract R createFailedResult(Status status);

    protected final void complete(R result) {
        List<PendingResult.StatusCallback> toTell;
        synchronized (this) {
            // The first completion wins. A later result, such as one that arrives after cancel, is
            // dropped without telling anyone.
            if (this.result != null) {
                return;
            }
            this.result = result;
            // The queue is copied and emptied while the lock is held, so callbacks run without the
            // lock. A callback registered during delivery is told directly by a(StatusCallback)
            // instead.
            toTell = new ArrayList<>(statusCallbacks);
            statusCallbacks.clear();
        }
        for (PendingResult.StatusCallback callback : toTell) {
            callback.onResultReceived(result.getStatus());
        }
        tellResultCallbacks();
    }

    private void tellResultCallbacks() {
        ResultCallbacks<? super R> callbacks;
        R arrived;
        synchronized (this) {
            callbacks = resultCallbacks;
            arrived = result;
        }
        // There is nothing to do until both the callbacks and the result exist.
        if (callbacks == null || arrived == null) {
            return;
        }
        if (arrived.getStatus().isSuccess()) {
            callbacks.onSuccess(arrived);
        } else {
            callbacks.onFailure(arrived.getStatus());
        }
    }

    /**
     * Fails the result with this status, unless it has already arrived.
     */
    public final void a(Status status) {
        complete(createFailedResult(status));
    }

    /**
     * Tells the callback the status when the result arrives, or now if it has.
     */
    public final void a(PendingResult.StatusCallback callback) {
        R arrived;
        synchronized (this) {
            arrived = result;
            if (arrived == null) {
                statusCallbacks.add(callback);
                return;
            }
        }
        callback.onResultReceived(arrived.getStatus());
    }

    @Override
    public final void setResultCallbacks(ResultCallbacks<? super R> callbacks) {
        synchronized (this) {
            resultCallbacks = callbacks;
        }
        tellResultCallbacks();
    }

    @Override
    public final void cancel() {
        a(CoreStatuses.CANCELED);
    }
}
