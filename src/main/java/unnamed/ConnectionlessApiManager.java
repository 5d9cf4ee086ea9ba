/*
 * Asks GoogleApiManager for the availability of every API client and records the outcome per
 * ApiKey. connect submits all ApiConnections and AvailabilityCallback handles the reply;
 * waitForCompletion later resubmits only the sign-in clients, answered by
 * PendingAvailabilityCallback. Both callbacks write connectionResults, pendingResults and
 * connectionResult under the shared lock and signal stateCondition. Calls that arrive while a
 * round is open are queued and replayed by flushPendingCalls once no failure is chosen. The
 * manager is connecting while connecting is set and connectionResults is null, and connected while
 * connectionResults exists and connectionResult is null.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.support.v4.util.ArrayMap;

import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class ConnectionlessApiManager implements ConnectionManager {
    private final GoogleApiManager apiManager;
    private final ConnectionSettings clientInfo;
    private final ClientSettings clientSettings;
    /**
     * Changes code 4 handling in enqueue and findBestResult, and without it isAllResultsSuccessful
     * is always false.
     */
    private final boolean autoManageMode;
    final Lock lock;
    final Condition stateCondition;
    final Map<Api.ClientKey<?>, ApiConnection<?>> clientMap = new HashMap();
    /**
     * Subset of clientMap under the same keys, holding the clients whose isSignInRequired is true.
     */
    final Map<Api.ClientKey<?>, ApiConnection<?>> signInRequiredClients = new HashMap();
    private final Queue<ApiCall<?, ?>> pendingCalls = new LinkedList();
    final GoogleApiClientImpl connectionOwner;
    /**
     * Null until a round's reply arrives and again after disconnect; isConnecting and isConnected
     * both test whether it is null.
     */
    Map<ApiKey<?>, ConnectionResult> connectionResults;
    /**
     * Filled by PendingAvailabilityCallback or cancelConnect, and copied over connectionResults
     * when both exist.
     */
    Map<ApiKey<?>, ConnectionResult> pendingResults;
    ConnectionResult connectionResult;
    final boolean allClientsOptional;
    private final Map<Api<?>, Boolean> optionalApis;
    private final Looper looper;
    private PendingAvailabilityCallback pendingCallback;
    boolean connecting;

    public ConnectionlessApiManager(Context context, Lock lock, Looper looper, ClientSettings clientSettings, Map<Api.ClientKey<?>, Api.Client> clients, ConnectionSettings clientInfo, Map<Api<?>, Boolean> optionalApis, Api.ClientBuilder<? extends BuiltClient, OptionsType> builder, ArrayList<RegistrationRecord> registrationRecords, GoogleApiClientImpl connectionOwner, boolean autoManageMode) {
        this.lock = lock;
        this.looper = looper;
        this.stateCondition = lock.newCondition();
        this.clientSettings = clientSettings;
        this.connectionOwner = connectionOwner;
        this.optionalApis = optionalApis;
        this.clientInfo = clientInfo;
        this.autoManageMode = autoManageMode;
        // Maps each client key back to its Api, the key that optionalApis and the registration
        // records use.
        Map<Api.ClientKey<?>, Api<?>> clientKeyMap = new HashMap();
        for(Api<?> api : optionalApis.keySet()) {
            clientKeyMap.put(api.getClientKey(), api);
        }

        Map<Api<?>, RegistrationRecord> recordMap = new HashMap();
        for(RegistrationRecord record : registrationRecords) {
            recordMap.put(record.api, record);
        }

        // required is set by any required client, optional stays true only while every client is
        // required, and requiredSigninRequired marks a required client whose optionalApis flag is
        // false.
        boolean required = false;
        boolean requiredSigninRequired = false;
        boolean optional = true;

        for(Map.Entry<Api.ClientKey<?>, Api.Client> entry : clients.entrySet()) {
            Api<?> key = clientKeyMap.get(entry.getKey());
            Api.Client client = entry.getValue();
            if (client.isRequired()) {
                required = true;
                if (!this.optionalApis.get(key)) {
                    requiredSigninRequired = true;
                }
            } else {
                optional = false;
            }

            RegistrationRecord registrationRecord = recordMap.get(key);
            ApiConnection<?> apiConnection = new ApiConnection(context, key, looper, client, registrationRecord, clientInfo, builder);
            this.clientMap.put(entry.getKey(), apiConnection);
            if (client.isSignInRequired()) {
                this.signInRequiredClients.put(entry.getKey(), apiConnection);
            }
        }

        // Example: two required clients whose flags are both true give optional true, so this is
        // false. It is true only with at least one required client, at least one non-required
        // client, and no required client flagged false.
        this.allClientsOptional = required && !optional && !requiredSigninRequired;
        this.apiManager = GoogleApiManager.getInstance();
    }

    private final ConnectionResult getKeyResult(Api.ClientKey<?> clientKey) {
        this.lock.lock();

        try {
            ApiConnection<?> apiConnection = this.clientMap.get(clientKey);
            // Null both before a round completes and for a key outside clientMap.
            // isAllResultsSuccessful calls this while already holding the lock, so the lock must
            // be reentrant.
            if(this.connectionResults == null || apiConnection == null) {
                return null;
            }

            return this.connectionResults.get(apiConnection.getKey());
        } finally {
            this.lock.unlock();
        }
    }

    private final <T extends ApiCall<? extends Result, ? extends Api.ApiOptions>> boolean rejectIfSignInRequired(T request) {
        Api.ClientKey<?> clientKey = request.getClientKey();
        ConnectionResult connectionResult = this.getKeyResult(clientKey);
        // Only a recorded code 4 rejects the call. The call then gets Status 4 with a message
        // built from the API key and this owner's identity hash, and it never executes.
        if(connectionResult != null && connectionResult.getErrorCode() == 4) {
            request.setResult(new Status(4, null, this.apiManager.buildErrorMessage(this.clientMap.get(clientKey).getKey(), System.identityHashCode(this.connectionOwner))));
            return true;
        } else {
            return false;
        }
    }

    final boolean needsResolution(ApiConnection<?> apiConnection, ConnectionResult connectionResult) {
        // True only for a failure with no resolution, on an API flagged true in optionalApis, from
        // a required client, with a code that clientSettings calls recoverable.
        return !connectionResult.isSuccess() && !connectionResult.hasResolution() && this.optionalApis.get(apiConnection.getApi()) && apiConnection.getClient().isRequired() && this.clientSettings.isRecoverable(connectionResult.getErrorCode());
    }

    // The lowest priority value wins; a sign-in-required failure is only preferred when it ranks above the best other failure.
    final ConnectionResult findBestResult() {
        int code = 0;
        int priority = 0;
        int signInPriority = 0;
        ConnectionResult result = null;
        ConnectionResult signInResult = null;
        Iterator<ApiConnection<?>> iterator = this.clientMap.values().iterator();

        while(iterator.hasNext()) {
            ApiConnection<?> apiConnection = iterator.next();
            Api<?> api = apiConnection.getApi();
            ApiKey<?> apiKey = apiConnection.getKey();
            ConnectionResult connectionResult = this.connectionResults.get(apiKey);
            // A failure counts when its API is flagged false, or it has a resolution, or its code
            // is recoverable; successes and all other failures are ignored.
            if(!connectionResult.isSuccess() && (!this.optionalApis.get(api).booleanValue() || connectionResult.hasResolution() || this.clientSettings.isRecoverable(connectionResult.getErrorCode()))) {
                if(connectionResult.getErrorCode() != 4 || !this.autoManageMode) {
                    code = api.getOptions().getPriority();
                    if(result == null || priority > code) {
                        result = connectionResult;
                        priority = code;
                    }
                } else {
                    code = api.getOptions().getPriority();
                    if(signInResult == null || signInPriority > code) {
                        signInResult = connectionResult;
                        signInPriority = code;
                    }
                }
            }
        }

        // Example: a code 4 failure at priority 1 beats another failure at priority 3, but at
        // equal priority the other failure wins. With only code 4 failures, result is null and
        // null is returned.
        return result != null && signInResult != null && priority > signInPriority?signInResult:result;
    }

    private final boolean isAllResultsSuccessful() {
        this.lock.lock();

        try {
            // Outside a round or without autoManageMode this is false, so waitForCompletion
            // resubmits whenever connecting. Otherwise it is true only when every sign-in client
            // has a successful recorded result, which holds trivially when there are none.
            if(!this.connecting || !this.autoManageMode) {
                return false;
            }

            Iterator<Api.ClientKey<?>> iterator = this.signInRequiredClients.keySet().iterator();

            while(iterator.hasNext()) {
                Api.ClientKey<?> clientKey = iterator.next();
                ConnectionResult result = this.getKeyResult(clientKey);
                if(result == null || !result.isSuccess()) {
                    return false;
                }
            }

            return true;
        } finally {
            this.lock.unlock();
        }
    }

    final void updateScopes() {
        if (this.clientInfo == null) {
            this.connectionOwner.scopes = Collections.emptySet();
        } else {
            // Starts from clientInfo's scopes and adds an API's extra scopes only when its
            // recorded result is a success, so failed or unrecorded APIs add nothing.
            Set<String> scopes = new HashSet<>(this.clientInfo.getScopes());
            Map<Api<?>, ScopesHolder> scopeMap = this.clientInfo.getScopeMap();

            for (Api<?> key : scopeMap.keySet()) {
                ConnectionResult result = this.getResult(key);
                if (result != null && result.isSuccess()) {
                    scopes.addAll(scopeMap.get(key).scopes);
                }
            }

            this.connectionOwner.scopes = scopes;
        }
    }

    final void flushPendingCalls() {
        while(!this.pendingCalls.isEmpty()) {
            // Each call goes back through enqueue. connectionResults is already set here, so
            // isConnecting is false and the call runs instead of being queued again.
            this.enqueue(this.pendingCalls.remove());
        }

        // onConnected is reported only after every queued call has been handed on.
        this.connectionOwner.onConnected(null);
    }

    @Override
    public final ConnectionResult blockingConnect() {
        this.connect();
        // The lock is held while waiting, as stateCondition needs.
        this.lock.lock();

        try {
            while(this.isConnecting()) {
                try {
                    this.stateCondition.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    // An interrupt restores the thread's flag and returns code 15 at once.
                    return new ConnectionResult(15, null);
                }
            }

            if (this.isConnected()) {
                return ConnectionResult.SUCCESS;
            } else {
                // Ending with neither a chosen failure nor connected state, as after disconnect,
                // gives code 13.
                return this.connectionResult != null ? this.connectionResult : new ConnectionResult(13, null);
            }
        } finally {
            this.lock.unlock();
        }
    }

    public final ConnectionResult getResult(Api<?> api) {
        return this.getKeyResult(api.getClientKey());
    }

    /**
     * Calls that come before the round ends wait in pendingCalls. Others are recorded with
     * callDispatcher before execution. The call's client key must be present in clientMap.
     */
    @Override
    public final <A extends Api.ApiOptions, T extends ApiCall<? extends Result, A>> T enqueue(T request) {
        if(this.isConnecting()) {
            this.pendingCalls.add(request);
            return request;
        }
        if(this.autoManageMode && this.rejectIfSignInRequired(request)) {
            return request;
        } else {
            this.connectionOwner.callDispatcher.track(request, true);
            return this.clientMap.get(request.getClientKey()).execute(request);
        }
    }

    @Override
    public final void connect() {
        this.lock.lock();

        try {
            // A second call during a round is ignored. Otherwise all round state is cleared before
            // the manager is reset and every connection is submitted.
            if(!this.connecting) {
                this.connecting = true;
                this.connectionResults = null;
                this.pendingResults = null;
                this.pendingCallback = null;
                this.connectionResult = null;
                this.apiManager.reset();
                this.apiManager.submitAll(this.clientMap.values()).addCallback(new HandlerScheduler(this.looper), new AvailabilityCallback(this));
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override
    public final boolean isConnected() {
        this.lock.lock();

        try {
            return this.connectionResults != null && this.connectionResult == null;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean waitForCompletion(CompletionCallback callback) {
        this.lock.lock();

        try {
            // True means the callback now belongs to a new PendingAvailabilityCallback, completed
            // by its onResult or by notifyDone in disconnect or cancelConnect; false means it was
            // not stored.
            if(this.connecting && !this.isAllResultsSuccessful()) {
                this.apiManager.reset();
                this.pendingCallback = new PendingAvailabilityCallback(this, callback);
                this.apiManager.submitAll(this.signInRequiredClients.values()).addCallback(new HandlerScheduler(this.looper), this.pendingCallback);
                return true;
            }

            return false;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void disconnect() {
        this.lock.lock();

        try {
            this.connecting = false;
            this.connectionResults = null;
            this.pendingResults = null;
            if(this.pendingCallback != null) {
                this.pendingCallback.notifyDone();
                this.pendingCallback = null;
            }

            this.connectionResult = null;

            // Queued calls are detached from their result callbacks and cancelled, and the signal
            // wakes blockingConnect to see the cleared state.
            while(!this.pendingCalls.isEmpty()) {
                ApiCall<?, ?> request = this.pendingCalls.remove();
                request.setResultCallbacks(null);
                request.cancel();
            }

            this.stateCondition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final boolean isConnecting() {
        this.lock.lock();

        try {
            return this.connectionResults == null && this.connecting;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void cancelConnect() {
        this.lock.lock();

        try {
            this.apiManager.cancelAll();
            if(this.pendingCallback != null) {
                this.pendingCallback.notifyDone();
                this.pendingCallback = null;
            }

            if(this.pendingResults == null) {
                this.pendingResults = new ArrayMap(this.signInRequiredClients.size());
            }

            // One shared code 4 result is recorded for every sign-in client. It goes into
            // pendingResults for the next merge and, if a round already finished, straight into
            // connectionResults so enqueue rejects those calls.
            ConnectionResult failure = new ConnectionResult(4);
            Iterator<ApiConnection<?>> iterator = this.signInRequiredClients.values().iterator();

            while(iterator.hasNext()) {
                ApiConnection<?> apiConnection = iterator.next();
                this.pendingResults.put(apiConnection.getKey(), failure);
            }

            if(this.connectionResults != null) {
                this.connectionResults.putAll(this.pendingResults);
            }
        } finally {
            this.lock.unlock();
        }

    }

    @Override
    public final void onPause() {
    }
}
