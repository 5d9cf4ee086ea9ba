/*
 * Robolectric tests of ConnectionlessApiManager, which runs connection rounds over three fake
 * clients, queues calls until a round succeeds, and records a result per Api. The tests cover the
 * scopes passed to the owner, blocking waits, the sign-in round, cancel and disconnect, and how
 * findBestResult and needsResolution pick the round's failure. The remaining tests feed failed
 * tasks straight into the round callbacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A caller with a required client A, an optional client B and a client C that needs sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionlessApiManagerTest {
    private final Api.ClientKey<TestApis.FakeClient> keyA = new Api.ClientKey<>();
    private final Api.ClientKey<TestApis.FakeClient> keyB = new Api.ClientKey<>();
    private final Api.ClientKey<TestApis.FakeClient> keyC = new Api.ClientKey<>();
    private final Api<Api.ApiOptions> apiA = new Api<>("A", keyA, new Api.ClientBuilder<>(1));
    private final Api<Api.ApiOptions> apiB = new Api<>("B", keyB, new Api.ClientBuilder<>(2));
    private final Api<Api.ApiOptions> apiC = new Api<>("C", keyC, new Api.ClientBuilder<>(3));
    private final TestApis.FakeClient a = new TestApis.FakeClient(true, false);
    private final TestApis.FakeClient b = new TestApis.FakeClient(false, false);
    private final TestApis.FakeClient c = new TestApis.FakeClient(true, true);
    /**
     * Insertion order fixes iteration over the clients as A, B, C.
     */
    private final Map<Api.ClientKey<?>, Api.Client> clients = new LinkedHashMap<>();
    /**
     * In setUp only apiB maps to true; the resolution test sets apiA and apiC to true as well
     * before building its manager.
     */
    private final Map<Api<?>, Boolean> optionalApis = new HashMap<>();
    private final TestApis.Listener listener = new TestApis.Listener();
    /**
     * The owner's retry flag is false, and its scopes set is what the scope assertions read after
     * a round.
     */
    private GoogleApiClientImpl owner;

    @Before
    public void setUp() {
        clients.put(keyA, a);
        clients.put(keyB, b);
        clients.put(keyC, c);
        optionalApis.put(apiA, false);
        optionalApis.put(apiB, true);
        optionalApis.put(apiC, false);
        owner = new GoogleApiClientImpl(clients, false, listener, listener);
    }

    /**
     * Each Api adds its own scope on top of "base", and only apiA gets a RegistrationRecord. The
     * recoverable codes go into ClientSettings, and the resolution test passes 7.
     */
    private ConnectionlessApiManager manager(Looper looper, boolean autoManage, int... recoverable) {
        Map<Api<?>, ScopesHolder> scopeMap = new HashMap<>();
        scopeMap.put(apiA, new ScopesHolder(Set.of("a")));
        scopeMap.put(apiB, new ScopesHolder(Set.of("b")));
        scopeMap.put(apiC, new ScopesHolder(Set.of("c")));
        ArrayList<RegistrationRecord> records = new ArrayList<>(List.of(new RegistrationRecord(apiA)));
        return new ConnectionlessApiManager(RuntimeEnvironment.getApplication(), new ReentrantLock(), looper,
                new ClientSettings(recoverable), clients, new ConnectionSettings(Set.of("base"), scopeMap), optionalApis,
                new Api.ClientBuilder<BuiltClient, OptionsType>(0), records, owner, autoManage);
    }

    /**
     * A HandlerThread looper lets the rounds run on their own thread while blockingConnect holds
     * the test thread.
     */
    private static Looper backgroundLooper() {
        HandlerThread thread = new HandlerThread("rounds");
        thread.start();
        return thread.getLooper();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allAvailableConnectsAndRunsTheCallsThatWaited() {
        ConnectionlessApiManager manager = manager(Looper.getMainLooper(), false);
        manager.connect();
        assertTrue(manager.isConnecting());
        TestApis.Call call = manager.enqueue(new TestApis.Call(keyA));
        assertEquals(List.of(), a.ran);
        idle();
        assertTrue(manager.isConnected());
        assertEquals(List.of(call), a.ran);
        assertEquals(0, call.status.getStatusCode());
        assertEquals(1, listener.connected);
        assertEquals(Set.of("base", "a", "b", "c"), owner.scopes);
        for (Api<?> api : List.of(apiA, apiB, apiC)) {
            assertTrue(manager.getResult(api).isSuccess());
        }
        // Once connected, blockingConnect returns the SUCCESS instance at once.
        assertSame(ConnectionResult.SUCCESS, manager.blockingConnect());
    }

    @Test
    public void requiredClientUnavailableFailsTheRoundAndConnectStartsAnother() {
        ConnectionlessApiManager manager = manager(backgroundLooper(), false);
        a.next = new ConnectionResult(7);
        assertEquals(7, manager.blockingConnect().getErrorCode());
        assertFalse(manager.isConnected());
        assertEquals(1, listener.failures.size());
        assertSame(a.next, listener.failures.get(0));
        // After A is set to succeed, a new blockingConnect starts a fresh round, so A has
        // connected twice.
        a.next = ConnectionResult.SUCCESS;
        assertSame(ConnectionResult.SUCCESS, manager.blockingConnect());
        assertEquals(2, a.connects);
    }

    @Test
    public void autoManagedCallForASignInFailureGetsCode4AndDoesNotRun() {
        ConnectionlessApiManager manager = manager(Looper.getMainLooper(), true);
        c.next = new ConnectionResult(4);
        manager.connect();
        idle();
        assertTrue(manager.isConnected());
        assertEquals(Set.of("base", "a", "b"), owner.scopes);
        TestApis.Call call = manager.enqueue(new TestApis.Call(keyC));
        assertEquals(4, call.status.getStatusCode());
        // The message is the one GoogleApiManager builds for C's key, with the owner's identity
        // hash as the client id, so it names Api "C".
        assertEquals(GoogleApiManager.getInstance().buildErrorMessage(manager.clientMap.get(keyC).getKey(), System.identityHashCode(owner)),
                call.status.getErrorMessage());
        assertTrue(call.status.getErrorMessage().contains("C"));
        assertEquals(List.of(), c.ran);
    }

    @Test
    public void signInRoundCancelAndDisconnect() throws Exception {
        ConnectionlessApiManager manager = manager(Looper.getMainLooper(), false);
        manager.connect();
        int[] completed = {0};
        assertTrue(manager.waitForCompletion(() -> completed[0]++));
        idle();
        assertEquals(1, completed[0]);
        assertEquals(2, c.connects);
        assertTrue(manager.isConnected());

        // Cancelling after success records 4 for C and leaves A's success in place.
        manager.cancelConnect();
        assertEquals(4, manager.getResult(apiC).getErrorCode());
        assertTrue(manager.getResult(apiA).isSuccess());

        // disconnect clears the recorded results, so getResult gives null.
        manager.disconnect();
        assertNull(manager.getResult(apiA));
        manager.connect();
        TestApis.Call queued = manager.enqueue(new TestApis.Call(keyA));
        AtomicReference<ConnectionResult> waited = new AtomicReference<>();
        Thread waiter = new Thread(() -> waited.set(manager.blockingConnect()));
        waiter.start();
        // Spins until the waiter is parked inside blockingConnect, so the disconnect below happens
        // while it waits.
        while (waiter.getState() != Thread.State.WAITING) {
            Thread.sleep(1);
        }
        // The disconnect wakes the waiter with code 13 and cancels the queued call. Later posted
        // work neither connects the manager nor runs the call on A.
        manager.disconnect();
        waiter.join(5000);
        assertEquals(13, waited.get().getErrorCode());
        assertSame(CoreStatuses.CANCELED, queued.status);
        idle();
        assertFalse(manager.isConnected());
        assertEquals(List.of(), a.ran);
    }

    @Test
    public void findBestResultPrefersTheLowestPriorityAndSignInOnlyWhenItRanksAbove() {
        ConnectionlessApiManager manager = manager(Looper.getMainLooper(), true);
        Map<ApiKey<?>, ConnectionResult> results = new HashMap<>();
        ApiKey<?> resultA = manager.clientMap.get(keyA).getKey();
        ApiKey<?> resultB = manager.clientMap.get(keyB).getKey();
        ApiKey<?> resultC = manager.clientMap.get(keyC).getKey();
        results.put(resultA, ConnectionResult.SUCCESS);
        results.put(resultB, new ConnectionResult(7));
        results.put(resultC, new ConnectionResult(9));
        manager.connectionResults = results;
        // B's Api is optional and 7 is not recoverable: only C competes.
        assertSame(results.get(resultC), manager.findBestResult());

        // With A at 8 and C at 9, A's result is chosen.
        results.put(resultA, new ConnectionResult(8));
        assertSame(results.get(resultA), manager.findBestResult());

        // A code 4 that ranks above the best other failure wins; one that ranks below does not,
        // and a lone code 4 does not fail the round in auto-manage mode.
        results.put(resultA, new ConnectionResult(4));
        assertSame(results.get(resultA), manager.findBestResult());
        results.put(resultA, new ConnectionResult(8));
        results.put(resultC, new ConnectionResult(4));
        assertSame(results.get(resultA), manager.findBestResult());
        results.put(resultA, ConnectionResult.SUCCESS);
        assertNull(manager.findBestResult());

        // Without auto-manage, a lone code 4 for C is returned as the round's failure.
        ConnectionlessApiManager notAutoManaged = manager(Looper.getMainLooper(), false);
        Map<ApiKey<?>, ConnectionResult> plain = new HashMap<>();
        notAutoManaged.clientMap.values().forEach(connection -> plain.put(connection.getKey(), ConnectionResult.SUCCESS));
        plain.put(notAutoManaged.clientMap.get(keyC).getKey(), new ConnectionResult(4));
        notAutoManaged.connectionResults = plain;
        assertEquals(4, notAutoManaged.findBestResult().getErrorCode());
    }

    @Test
    public void recoverableFailureOfARequiredOptionalApiBecomesCode16() {
        optionalApis.put(apiA, true);
        optionalApis.put(apiC, true);
        ConnectionlessApiManager manager = manager(Looper.getMainLooper(), false, 7);
        ApiConnection<?> connectionA = manager.clientMap.get(keyA);
        assertTrue(manager.needsResolution(connectionA, new ConnectionResult(7)));
        assertFalse(manager.needsResolution(connectionA, new ConnectionResult(9)));
        assertFalse(manager.needsResolution(connectionA, ConnectionResult.SUCCESS));
        assertFalse(manager.needsResolution(manager.clientMap.get(keyB), new ConnectionResult(7)));

        a.next = new ConnectionResult(7);
        c.next = new ConnectionResult(9);
        manager.connect();
        idle();
        // A's 7 is recorded as 16, while C's 9 is kept as it came. Only B's scope joins "base".
        assertEquals(16, manager.getResult(apiA).getErrorCode());
        assertEquals(9, manager.getResult(apiC).getErrorCode());
        // Failures of optional Apis whose code is not recoverable do not fail the round.
        assertTrue(manager.isConnected());
        assertEquals(Set.of("base", "b"), owner.scopes);
    }

    @Test
    public void unexpectedRoundFailureIsReportedAsCode8AndCancelStillRecords() {
        ConnectionlessApiManager manager = manager(Looper.getMainLooper(), false);
        // The task is completed with an IllegalStateException before any callback sees it.
        TaskCompletionSource<Map<ApiKey<?>, String>> unexpected = new TaskCompletionSource<>();
        unexpected.setException(new IllegalStateException());
        manager.connect();
        // The round is cancelled before the failure arrives, yet the callback still ends
        // connecting and reports code 8.
        manager.cancelConnect();
        new AvailabilityCallback(manager).onResult(unexpected.getTask());
        assertFalse(manager.isConnecting());
        assertEquals(8, listener.failures.get(0).getErrorCode());
        manager.cancelConnect();
        assertEquals(4, manager.getResult(apiC).getErrorCode());

        // The sign-in round failing the same way leaves no results, and a cancel still records.
        manager.connect();
        int[] completed = {0};
        assertTrue(manager.waitForCompletion(() -> completed[0]++));
        // The sign-in callback still runs the completion callback exactly once on the failed task.
        new PendingAvailabilityCallback(manager, () -> completed[0]++).onResult(unexpected.getTask());
        assertEquals(1, completed[0]);
        manager.cancelConnect();
        idle();
        assertEquals(4, manager.getResult(apiC).getErrorCode());
    }
}
