/*
 * Robolectric tests of ConnectionSession built over a GoogleApiClientImpl with two fake clients
 * and a listener that counts onConnected and records suspensions and failures. They follow calls
 * to their client, a dead client's posted retry, a failing required client, and the tryReconnect,
 * endReconnect and cancelReconnect paths. Posted work runs only when idle() drains the main
 * looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A caller with a required client A and an optional client B that is not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionSessionTest {
    private final Api.ClientKey<TestApis.FakeClient> keyA = new Api.ClientKey<>();
    private final Api.ClientKey<TestApis.FakeClient> keyB = new Api.ClientKey<>();
    private final TestApis.FakeClient a = new TestApis.FakeClient(true, false);
    private final TestApis.FakeClient b = new TestApis.FakeClient(false, false);
    private final TestApis.Listener listener = new TestApis.Listener();
    /**
     * The LinkedHashMap keeps A before B, so iteration over the clients is always A then B.
     */
    private final Map<Api.ClientKey<?>, Api.Client> clients = new LinkedHashMap<>();

    @Before
    public void setUp() {
        clients.put(keyA, a);
        clients.put(keyB, b);
        // B is marked not installed and given result 9, which later shows up as the reported
        // failure after a reconnect.
        b.installed = false;
        b.next = new ConnectionResult(9);
    }

    /**
     * Every test that uses this helper starts from a session whose state is set and whose
     * onConnected ran exactly once; retry goes straight to GoogleApiClientImpl.
     */
    private ConnectionSession connected(boolean retry) {
        ConnectionSession session = new ConnectionSession(new GoogleApiClientImpl(clients, retry, listener, listener), Looper.getMainLooper());
        session.connect();
        assertNotNull(session.state);
        assertEquals(1, listener.connected);
        return session;
    }

    /**
     * Drains the messages posted to the main looper, so each test chooses when posted work
     * happens.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsRunOnTheirClientAndANotInstalledOneGets17() {
        ConnectionSession session = connected(false);
        TestApis.Call call = session.execute(new TestApis.Call(keyA));
        assertEquals(List.of(call), a.ran);
        assertEquals(0, call.status.getStatusCode());

        TestApis.Call missing = session.execute(new TestApis.Call(keyB));
        assertEquals(17, missing.status.getStatusCode());
        assertEquals(List.of(), b.ran);
        assertFalse(session.connectionOwner.callDispatcher.hasPending());
    }

    @Test
    public void deadClientSuspendsTheSessionThroughThePostedRetry() {
        ConnectionSession session = connected(false);
        a.dead = true;
        TestApis.Call call = session.execute(new TestApis.Call(keyA));
        assertNull(call.status);
        assertTrue(session.connectionOwner.callDispatcher.hasPending());
        idle();
        assertNull(session.state);
        assertEquals(List.of("1,false"), listener.suspensions);
        assertEquals(List.of(), listener.failures);
    }

    @Test
    public void failingRequiredClientFailsTheSession() {
        a.next = new ConnectionResult(7);
        ConnectionSession session = new ConnectionSession(new GoogleApiClientImpl(clients, false, listener, listener), Looper.getMainLooper());
        session.connect();
        assertNull(session.state);
        assertSame(a.next, listener.failures.get(0));
        assertEquals(0, listener.connected);
    }

    @Test
    public void reconnectStartsEveryClientAndItsEndIsReported() {
        ConnectionSession session = connected(true);
        assertFalse(session.tryReconnect());
        assertEquals(2, a.connects);
        assertEquals(2, b.connects);
        assertEquals(9, listener.failures.get(0).getErrorCode());
        assertFalse(session.tryReconnect());
        assertEquals(2, a.connects);

        // A suspension while reconnecting records cause 2 with true and clears the state.
        session.onConnectionSuspended(2);
        assertEquals(List.of("2,true"), listener.suspensions);
        assertNull(session.state);
    }

    @Test
    public void endOfReconnectPostsOnConnected() {
        ConnectionSession session = connected(true);
        session.endReconnect();
        idle();
        assertEquals(1, listener.connected);
        session.tryReconnect();
        session.endReconnect();
        idle();
        assertEquals(2, listener.connected);
    }

    @Test
    public void ownerThatCannotRetryFailsTheSession() {
        ConnectionSession session = connected(false);
        assertTrue(session.tryReconnect());
        assertNull(session.state);
        assertEquals(1, a.connects);
        assertEquals(List.of(), listener.failures);
    }

    @Test
    public void cancelReconnectCancelsRecordedCallsAndTriesAgain() {
        ConnectionSession session = connected(true);
        a.dead = true;
        TestApis.Call call = session.execute(new TestApis.Call(keyA));
        session.tryReconnect();
        session.cancelReconnect();
        assertSame(CoreStatuses.CANCELED, call.status);
        assertEquals(3, a.connects);
        assertFalse(session.connectionOwner.callDispatcher.hasPending());
        // The retry posted for the dead client belongs to the state that is still current.
        idle();
        assertEquals(List.of("1,true"), listener.suspensions);
    }
}
