/*
 * Posted when a call hits DeadObjectException; running it reports a suspension with cause 1
 * through the parent state.
 */
package unnamed;

final class RetryConnectionTask extends ConnectionTask {
    private ClientConnectionState parent;

    RetryConnectionTask(ClientConnectionState parent, ConnectionCallbacks callbacks) {
        super(callbacks);
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.onConnectionSuspended(1);
    }
}
