/*
 * Pairs an Api with its already built client and runs calls on that client. A dead client process
 * becomes a failed call.
 */
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Looper;

/**
 * One Api's connection: the client the caller made for it, and the key its results are kept
 * under. The client is already built, so the context, looper, record, settings and builder that
 * the constructor is handed are not kept.
 */
public final class ApiConnection<O extends Api.ApiOptions> {
    private final Api<O> api;
    private final Api.Client client;
    private final ApiKey<O> key;

    public ApiConnection(Context context, Api<O> api, Looper looper, Api.Client client, RegistrationRecord record, ConnectionSettings settings, Api.ClientBuilder<?, ?> builder) {
        this.api = api;
        this.client = client;
        // Each connection gets a new key, and keys compare by identity, so two connections to the
        // same Api keep separate results.
        this.key = new ApiKey<>(api);
    }

    ApiKey<O> getKey() {
        return key;
    }

    Api<O> getApi() {
        return api;
    }

    Api.Client getClient() {
        return client;
    }

    /**
     * Runs the call on the client. A client whose process has died fails the call with
     * CLIENT_DISCONNECTED.
     */
    <T extends ApiCall<? extends Result, ?>> T execute(T call) {
        try {
            call.run(client);
        } catch (DeadObjectException e) {
            call.setResult(GoogleApiManager.CLIENT_DISCONNECTED);
        }
        return call;
    }
}
