/*
 * Ties a call to the ClientKey of the client it runs on, and turns running the call into
 * completing its pending result. run feeds the result of doExecute to complete, and setResult
 * fails the call through createFailedResult.
 */
package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A call to one Api's client, made by the library's caller. Running it gives its result.
 */
public abstract class ApiCall<R extends Result, A extends Api.ApiOptions> extends BasePendingResult<R> {
    private final Api.ClientKey<?> clientKey;

    protected ApiCall(Api.ClientKey<?> clientKey) {
        this.clientKey = clientKey;
    }

    /**
     * The call's own work on the client, giving its result.
     */
    protected abstract R doExecute(A client) throws DeadObjectException;

    final Api.ClientKey<?> getClientKey() {
        return clientKey;
    }

    @SuppressWarnings("unchecked")
    final void run(Api.ApiOptions client) throws DeadObjectException {
        // The cast to A is unchecked. complete ignores the result if the call was already canceled
        // or failed.
        complete(doExecute((A) client));
    }

    /**
     * Fails the call with this status.
     */
    final void setResult(Status status) {
        a(status);
    }
}
