/*
 * Runs calls directly against the owner's clients and handles a dead remote process. A
 * DeadObjectException during a call posts a RetryConnectionTask, which reports suspension.
 * tryReconnect restarts every connection client once, and a later onDisconnected posts a
 * ResumeConnectionTask that reports connected.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

import java.util.Iterator;

public final class ClientConnectionState implements ConnectionCallbacks {
    final ConnectionSession session;
    private boolean reconnecting;

    public ClientConnectionState(ConnectionSession connectionSession) {
        this.reconnecting = false;
        this.session = connectionSession;
    }

    @Override
    public final <A extends Api.ApiOptions, T extends ApiCall<? extends Result, A>> T executeOrRetry(T call) {
        try {
            // Tracking happens before the client lookup, so a call answered with Status 17 below
            // is still registered with callDispatcher.
            this.session.connectionOwner.callDispatcher.track(call, true);
            Api.Client client = this.session.connectionOwner.clients.get(call.getClientKey());
            Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
            // Only a client that is not installed and whose key is in session.clientKeys gets
            // Status 17 without running.
            if(!client.isInstalled() && this.session.clientKeys.containsKey(call.getClientKey())) {
                call.setResult(new Status(17));
                return call;
            }

            // Clients implementing DefaultStatus are replaced by DefaultStatus.getDefaultResult()
            // as the run argument.
            call.run(client instanceof DefaultStatus ? DefaultStatus.getDefaultResult() : client);
            return call;
        } catch (DeadObjectException e) {
            this.session.post(new RetryConnectionTask(this, this));
            return call;
        }
    }

    @Override
    public final void onConnecting() {}

    @Override
    public final void onConnectionSuspended(int cause) {
        this.session.onConnectionFailed(null);
        this.session.callbackDispatcher.notifyConnectionSuspended(cause, this.reconnecting);
    }

    @Override
    public final void onConnectionResult(ConnectionResult connectionResult, Api<?> api, boolean result) {}

    @Override
    public final void onConnected(Bundle connectionHint) {}

    @Override
    public final boolean tryReconnect() {
        // The flag makes repeated calls during one restart return false without restarting again;
        // onDisconnected or cancelReconnect clears it.
        if(this.reconnecting) {
            return false;
        } else if(this.session.connectionOwner.canRetry()) {
            this.reconnecting = true;
            Iterator<ConnectionClient> iterator = this.session.connectionOwner.connectionClients.iterator();

            while(iterator.hasNext()) {
                ConnectionClient apiClient = iterator.next();
                apiClient.start();
            }

            return false;
        } else {
            this.session.onConnectionFailed(null);
            return true;
        }
    }

    @Override
    public final void onDisconnected() {
        if(this.reconnecting) {
            this.reconnecting = false;
            this.session.post(new ResumeConnectionTask(this, this));
        }
    }

    final void cancelReconnect() {
        if(this.reconnecting) {
            this.reconnecting = false;
            this.session.connectionOwner.callDispatcher.clearAll();
            this.tryReconnect();
        }
    }
}
