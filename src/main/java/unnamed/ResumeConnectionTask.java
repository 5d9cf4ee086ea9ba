package unnamed;

import android.os.Bundle;

final class ResumeConnectionTask extends ConnectionTask {
    private ClientConnectionState parent;

    ResumeConnectionTask(ClientConnectionState api, ConnectionCallbacks callbacks) {
        super(callbacks);
        this.parent = api;
    }

    /**
     * Posted when a reconnect ends; reports the connection to callbacks with no hint.
     */
    @Override
    public final void run() {
        this.parent.client.callbackDispatcher.onConnected((Bundle)null);
    }
}
