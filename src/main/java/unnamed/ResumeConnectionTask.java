/*
 * Posted by ClientConnectionState.onDisconnected after a restart; running it reports connected,
 * with no hint bundle, through the session's callbackDispatcher.
 */
package unnamed;

final class ResumeConnectionTask extends ConnectionTask {
    private ClientConnectionState parent;

    ResumeConnectionTask(ClientConnectionState parent, ConnectionCallbacks callbacks) {
        super(callbacks);
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.session.callbackDispatcher.onConnected(null);
    }
}
