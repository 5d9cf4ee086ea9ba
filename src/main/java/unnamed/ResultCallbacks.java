/*
 * Two-way callback for a pending result: onSuccess receives the typed result and onFailure only
 * the Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Told of a pending result when it arrives: the result on success, its status otherwise.
 */
public interface ResultCallbacks<R extends Result> {
    void onSuccess(R result);

    void onFailure(Status status);
}
