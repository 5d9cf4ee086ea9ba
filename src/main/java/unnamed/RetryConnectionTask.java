package unnamed;

final class RetryConnectionTask extends ConnectionTask {
    private ClientConnectionState parent;

    RetryConnectionTask(ClientConnectionState api, ConnectionCallbacks callbacks) {
        super(callbacks);
        this.parent = api;
    }

    /**
     * Posted after a DeadObjectException; reports a suspension with cause 1.
     */
    @Override
    public final void run() {
        this.parent.onConnectionSuspended(1);
    }
}
