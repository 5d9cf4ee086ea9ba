/*
 * Holds an owner's clients keyed by ClientKey, and builds for each one a ConnectionClient that
 * reconnects it and reports any failure to the failed listener. The success or failure of a whole
 * connection reaches the caller through onConnected and onConnectionFailed, which
 * ConnectionSession calls.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The owner of a set of clients: it records their calls in callDispatcher, holds the scopes
 * granted, and tells the caller's callbacks and listener how the connection goes.
 */
public final class GoogleApiClientImpl {
    final Map<Api.ClientKey<?>, Api.Client> clients;
    /** One for each client: starting it connects that client again. */
    final List<ConnectionClient> connectionClients = new ArrayList<>();
    final PendingResultTracker callDispatcher = new PendingResultTracker();
    final ClientConnectionCallbacks callbacks;
    private final ClientConnectionFailedListener failedListener;
    private final boolean retry;
    /**
     * Starts as the shared empty set, which cannot be modified, so granted scopes must be assigned
     * as a new set.
     */
    Set<String> scopes = Collections.emptySet();

    /**
     * retry says whether the owner reconnects its clients after the connection is lost.
     */
    public GoogleApiClientImpl(Map<Api.ClientKey<?>, Api.Client> clients, boolean retry, ClientConnectionCallbacks callbacks, ClientConnectionFailedListener failedListener) {
        this.clients = clients;
        this.retry = retry;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        for (Api.Client client : clients.values()) {
            // Each lambda captures its own client, in the map's iteration order.
            connectionClients.add(() -> {
                ConnectionResult result = client.connect();
                // A successful reconnect tells no one; only a failure reaches the listener.
                if (!result.isSuccess()) {
                    onConnectionFailed(result);
                }
            });
        }
    }

    boolean canRetry() {
        return retry;
    }

    void onConnected(Bundle connectionHint) {
        callbacks.onConnected(connectionHint);
    }

    void onConnectionFailed(ConnectionResult result) {
        failedListener.onConnectionFailed(result);
    }
}
