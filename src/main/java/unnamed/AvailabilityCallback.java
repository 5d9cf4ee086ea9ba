/*
 * Handles the reply to the availability check that ConnectionlessApiManager.connect submits for
 * all connections, working under the manager's lock. It fills connectionResults with one entry per
 * connection and picks the overall failure through findBestResult. It then merges in
 * pendingResults and either flushes queued calls or reports the failure to the owner, waking
 * waiters on stateCondition in both cases.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

final class AvailabilityCallback implements ResultCallback<Map<ApiKey<?>, String>> {
    private ConnectionlessApiManager manager;

    AvailabilityCallback(ConnectionlessApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(ResultHolder<Map<ApiKey<?>, String>> result) {
        this.manager.lock.lock();

        try {
            // A disconnect in the meantime clears connecting, so a late reply is dropped without
            // touching state or waking waiters.
            if(this.manager.connecting) {
                if(result.isSuccess()) {
                    // Full success marks every connection SUCCESS and leaves connectionResult null
                    // from connect, so the round counts as connected.
                    this.manager.connectionResults = new ArrayMap(this.manager.clientMap.size());
                    Iterator<ApiConnection<?>> iterator = this.manager.clientMap.values().iterator();

                    while(iterator.hasNext()) {
                        ApiConnection<?> apiConnection = iterator.next();
                        this.manager.connectionResults.put(apiConnection.getKey(), ConnectionResult.SUCCESS);
                    }
                } else if(result.getException() instanceof AvailabilityException) {
                    AvailabilityException exception = (AvailabilityException)result.getException();
                    if(this.manager.allClientsOptional) {
                        this.manager.connectionResults = new ArrayMap(this.manager.clientMap.size());
                        Iterator<ApiConnection<?>> iterator = this.manager.clientMap.values().iterator();

                        while(iterator.hasNext()) {
                            ApiConnection<?> apiConnection = iterator.next();
                            ApiKey<?> apiKey = apiConnection.getKey();
                            ConnectionResult connectionResult = exception.getAvailability(apiConnection);
                            // With allClientsOptional, failures that needsResolution accepts are
                            // stored as code 16 instead of the reported result.
                            if(this.manager.needsResolution(apiConnection, connectionResult)) {
                                this.manager.connectionResults.put(apiKey, new ConnectionResult(16));
                            } else {
                                this.manager.connectionResults.put(apiKey, connectionResult);
                            }
                        }
                    } else {
                        this.manager.connectionResults = exception.getAvailabilityMap();
                    }

                    this.manager.connectionResult = this.manager.findBestResult();
                } else {
                    Log.e("ConnectionlessGAC", "Unexpected availability exception", result.getException());
                    // An empty map still ends the connecting state, since isConnecting needs a
                    // null map, but it skips the merge below.
                    this.manager.connectionResults = new ArrayMap(0);
                    this.manager.connectionResult = new ConnectionResult(8);
                }

                // Sign-in results already gathered, or code 4 entries from cancelConnect, override
                // this round's entries, if it has any, before the final choice.
                if(this.manager.pendingResults != null && !this.manager.connectionResults.isEmpty()) {
                    this.manager.connectionResults.putAll(this.manager.pendingResults);
                    this.manager.connectionResult = this.manager.findBestResult();
                }

                // A null choice means no connection failed in a way findBestResult counts, so
                // scopes are computed before the queued calls run.
                if(this.manager.connectionResult == null) {
                    this.manager.updateScopes();
                    this.manager.flushPendingCalls();
                } else {
                    this.manager.connecting = false;
                    this.manager.connectionOwner.onConnectionFailed(this.manager.connectionResult);
                }

                this.manager.stateCondition.signalAll();
            }
        } finally {
            this.manager.lock.unlock();
        }
    }
}
