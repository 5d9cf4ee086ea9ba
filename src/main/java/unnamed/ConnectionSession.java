/*
 * Connects all of an owner's clients in one synchronous pass, then routes calls and reconnect
 * events to the state that pass creates. A required client's failure clears the state and tells
 * the owner's listener, while optional failures are recorded per ClientKey. Tasks posted to the
 * looper run only if their state is still current, so work queued for an old state is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * The connection of a GoogleApiClientImpl's clients. Once they are connected, ClientConnectionState
 * is its state and is handed its calls and events; a failure leaves that state.
 */
public final class ConnectionSession {
    final GoogleApiClientImpl connectionOwner;
    final ClientConnectionCallbacks callbackDispatcher;
    /** The results of the optional clients that did not connect. */
    final Map<Api.ClientKey<?>, ConnectionResult> clientKeys = new HashMap<>();
    private final Handler handler;
    ClientConnectionState state;

    public ConnectionSession(GoogleApiClientImpl connectionOwner, Looper looper) {
        this.connectionOwner = connectionOwner;
        this.callbackDispatcher = connectionOwner.callbacks;
        this.handler = new Handler(looper);
    }

    /**
     * Connects every client. A required client that fails fails the session; otherwise the
     * session is connected and the owner told.
     */
    public void connect() {
        // Cleared first so that failures from an earlier pass do not linger.
        clientKeys.clear();
        for (Map.Entry<Api.ClientKey<?>, Api.Client> entry : connectionOwner.clients.entrySet()) {
            ConnectionResult result = entry.getValue().connect();
            if (result.isSuccess()) {
                continue;
            }
            if (entry.getValue().isRequired()) {
                onConnectionFailed(result);
                // Clients after the failed required one are not connected in this pass.
                return;
            }
            clientKeys.put(entry.getKey(), result);
        }
        state = new ClientConnectionState(this);
        connectionOwner.onConnected(null);
    }

    public <A extends Api.ApiOptions, T extends ApiCall<? extends Result, A>> T execute(T call) {
        // These methods delegate to state, so a pass must have succeeded before they are called.
        return state.executeOrRetry(call);
    }

    public void onConnectionSuspended(int cause) {
        state.onConnectionSuspended(cause);
    }

    /**
     * Returns true when the session was failed instead.
     */
    public boolean tryReconnect() {
        return state.tryReconnect();
    }

    public void endReconnect() {
        state.onDisconnected();
    }

    public void cancelReconnect() {
        state.cancelReconnect();
    }

    void post(ConnectionTask task) {
        handler.post(() -> {
            // The state is compared by identity when the task runs, not when it is posted, so a
            // state replaced or cleared in the meantime drops the task.
            if (task.state == state) {
                task.run();
            }
        });
    }

    void onConnectionFailed(ConnectionResult result) {
        state = null;
        // A null result clears the state without telling anyone.
        if (result != null) {
            connectionOwner.onConnectionFailed(result);
        }
    }
}
