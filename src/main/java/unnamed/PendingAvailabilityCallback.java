/*
 * Handles the reply to the sign-in round that waitForCompletion starts, working under the
 * manager's lock. It builds pendingResults the way AvailabilityCallback builds connectionResults
 * and merges them in when the first round is already connected. It completes the waiting
 * CompletionCallback on every path, whether or not a round is still open.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

final class PendingAvailabilityCallback implements ResultCallback<Map<ApiKey<?>, String>> {
    private CompletionCallback callback;
    private ConnectionlessApiManager manager;

    PendingAvailabilityCallback(ConnectionlessApiManager manager, CompletionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Lets disconnect and cancelConnect complete the callback without waiting for onResult.
     */
    final void notifyDone() {
        this.callback.onComplete();
    }

    @Override
    public final void onResult(ResultHolder<Map<ApiKey<?>, String>> result) {
        this.manager.lock.lock();

        try {
            // A round already ended by disconnect only completes the callback.
            if(!this.manager.connecting) {
                this.callback.onComplete();
            } else {
                if(result.isSuccess()) {
                    // Success replaces any earlier pendingResults, including code 4 entries from
                    // cancelConnect, with SUCCESS for every sign-in client.
                    this.manager.pendingResults = new ArrayMap(this.manager.signInRequiredClients.size());
                    Iterator<ApiConnection<?>> iterator = this.manager.signInRequiredClients.values().iterator();

                    while(iterator.hasNext()) {
                        ApiConnection<?> apiConnection = iterator.next();
                        this.manager.pendingResults.put(apiConnection.getKey(), ConnectionResult.SUCCESS);
                    }
                } else if(result.getException() instanceof AvailabilityException) {
                    AvailabilityException exception = (AvailabilityException)result.getException();
                    if(this.manager.allClientsOptional) {
                        this.manager.pendingResults = new ArrayMap(this.manager.signInRequiredClients.size());
                        Iterator<ApiConnection<?>> iterator = this.manager.signInRequiredClients.values().iterator();

                        while(iterator.hasNext()) {
                            ApiConnection<?> apiConnection = iterator.next();
                            ApiKey<?> apiKey = apiConnection.getKey();
                            ConnectionResult connectionResult = exception.getAvailability(apiConnection);
                            if(this.manager.needsResolution(apiConnection, connectionResult)) {
                                this.manager.pendingResults.put(apiKey, new ConnectionResult(16));
                            } else {
                                this.manager.pendingResults.put(apiKey, connectionResult);
                            }
                        }
                    } else {
                        this.manager.pendingResults = exception.getAvailabilityMap();
                    }
                } else {
                    Log.e("ConnectionlessGAC", "Unexpected availability exception", result.getException());
                    // An unexpected failure leaves an empty map, so the merge below changes
                    // nothing.
                    this.manager.pendingResults = new ArrayMap(0);
                }

                // Merging here happens only once the first round is connected; before that,
                // AvailabilityCallback merges pendingResults itself.
                if(this.manager.isConnected()) {
                    this.manager.connectionResults.putAll(this.manager.pendingResults);
                    // Only a merge that yields no failure flushes queued calls and wakes waiters;
                    // otherwise only the merged entries change and connectionResult stays as it
                    // was.
                    ConnectionResult connectionResult = this.manager.findBestResult();
                    if(connectionResult == null) {
                        this.manager.updateScopes();
                        this.manager.flushPendingCalls();
                        this.manager.stateCondition.signalAll();
                    }
                }

                this.callback.onComplete();
            }
        } finally {
            this.manager.lock.unlock();
        }

    }
}
