/*
 * Keeps one process-wide instance with two pieces of shared state: the last failure reported for
 * each client id, and the registered auto-managed helpers. Both are guarded by the instance's lock
 * in its synchronized methods. submitAll runs an availability round by connecting every
 * connection's client on the calling thread, and completes its task before returning.
 * buildErrorMessage reads the recorded failures to describe an unavailable API.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One per process: runs availability rounds over connections, keeps the failures reported for
 * each client until reset, and the auto-managed helpers that wait for sign-in.
 */
public final class GoogleApiManager {
    /** The status of calls failed because their client disconnected. */
    public static final Status CLIENT_DISCONNECTED = new Status(13, "The client was disconnected", null);

    private static final GoogleApiManager INSTANCE = new GoogleApiManager();

    private final Map<Integer, ConnectionResult> errors = new HashMap<>();
    final Set<AutoManagedHelper> helpers = new HashSet<>();

    private GoogleApiManager() {
    }

    public static GoogleApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * Connects the client of every connection. The task completes with each key's Api name when
     * all succeed, else with an AvailabilityException holding every connection's result.
     */
    ResultHolder<Map<ApiKey<?>, String>> submitAll(Collection<ApiConnection<?>> connections) {
        TaskCompletionSource<Map<ApiKey<?>, String>> round = new TaskCompletionSource<>();
        Map<ApiKey<?>, ConnectionResult> results = new HashMap<>();
        Map<ApiKey<?>, String> available = new HashMap<>();
        for (ApiConnection<?> connection : connections) {
            ConnectionResult result = connection.getClient().connect();
            // Every connection is tried and a failure does not stop the round, so the exception
            // holds all the results.
            results.put(connection.getKey(), result);
            available.put(connection.getKey(), connection.getApi().getName());
        }
        // An empty collection passes allMatch, so the round succeeds with an empty map. With two
        // connections where one returns code 7, the task fails with both results.
        if (results.values().stream().allMatch(ConnectionResult::isSuccess)) {
            round.setResult(available);
        } else {
            round.setException(new AvailabilityException(results));
        }
        return round.getTask();
    }

    /**
     * Forgets the failures reported so far.
     */
    synchronized void reset() {
        errors.clear();
    }

    /**
     * Sign-in was canceled: the registered helpers no longer wait for it.
     */
    synchronized void cancelAll() {
        for (AutoManagedHelper helper : helpers) {
            helper.getSignInKeys().clear();
        }
    }

    synchronized String buildErrorMessage(ApiKey<?> key, int clientId) {
        ConnectionResult error = errors.get(clientId);
        // For example, for client 3 with a recorded code 7 the text ends "is not available for
        // client 3, error 7". With no failure recorded, the error part is left off.
        return "API: " + key.getApi().getName() + " is not available for client " + clientId
                + (error == null ? "" : ", error " + error.getErrorCode());
    }

    /**
     * Keeps the failure of the client with this id until reset.
     */
    synchronized void reportError(ConnectionResult result, int clientId) {
        // A later report for the same id replaces the earlier one.
        errors.put(clientId, result);
    }

    synchronized void registerHelper(AutoManagedHelper helper) {
        helpers.add(helper);
    }

    synchronized void unregisterHelper(AutoManagedHelper helper) {
        helpers.remove(helper);
    }
}
