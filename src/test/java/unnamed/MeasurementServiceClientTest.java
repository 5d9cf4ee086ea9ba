/*
 * Tests how MeasurementServiceClient binds to the measurement service under Robolectric. setUp
 * registers a service component that answers the START action. serve hands Robolectric the binder
 * that a bind to that component returns. connect asks the client to bind and then idles the main
 * looper, the looper the client was built with, so the connection callbacks have run before
 * asserting. The tests cover a binder from this process, a remote binder, and three ways binding
 * fails, each ending at the shared Listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceClientTest {
    /**
     * Must match the descriptor the client looks up on the binder; the first test attaches its
     * local interface under it.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";
    private Application context;
    private TestApis.Listener listener;
    private MeasurementServiceClient client;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("measurement", "measurement.Service");
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(context.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.gms.measurement.START"));
        listener = new TestApis.Listener();
        client = new MeasurementServiceClient(context, Looper.getMainLooper(), listener, listener);
    }

    private void serve(IBinder binder) {
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName("measurement", "measurement.Service"), binder);
    }

    private void connect() {
        client.connect();
        // The bind result is delivered on the main looper, so nothing reaches the client until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inProcessServiceIsHandedOutAsItIs() {
        Binder binder = new Binder();
        MeasurementService local = () -> binder;
        // attachInterface makes queryLocalInterface(DESCRIPTOR) return local, and the test expects
        // the client to hand out that very object rather than wrap it.
        binder.attachInterface(local, DESCRIPTOR);
        serve(binder);
        connect();
        assertSame(local, client.getService());
        assertEquals(1, listener.connected);
        client.disconnect();
        assertNull(client.getService());
        // Disconnecting both drops the service and unbinds the one connection.
        assertEquals(1, shadowOf(context).getUnboundServiceConnections().size());
    }

    @Test
    public void remoteServiceIsReachedThroughAProxy() {
        Binder remote = new Binder();
        serve(remote);
        connect();
        // A Binder with no attached interface is wrapped in a proxy that keeps that binder.
        assertTrue(client.getService() instanceof MeasurementServiceProxy);
        assertSame(remote, client.getService().asBinder());
        assertEquals(1, listener.connected);
    }

    @Test
    public void noServiceOnTheDeviceReachesTheListener() {
        shadowOf(context.getPackageManager()).removeService(new ComponentName("measurement", "measurement.Service"));
        connect();
        assertEquals(1, listener.failures.size());
        // With the service removed, the client reports the failure without ever binding.
        assertEquals(0, shadowOf(context).getBoundServiceConnections().size());
    }

    @Test
    public void failedBindReachesTheListener() {
        shadowOf(context).declareActionUnbindable("com.google.android.gms.measurement.START");
        connect();
        assertEquals(1, listener.failures.size());
        // The failure carries error code 1 when bindService refuses the action.
        assertEquals(1, listener.failures.get(0).getErrorCode());
        assertEquals(0, listener.connected);
    }

    @Test
    public void serviceThatGivesNoBinderReachesTheListener() {
        // serve is not called here, so the bind gives the client no binder; the client must report
        // that as a failure and expose no service.
        connect();
        assertEquals(1, listener.failures.size());
        assertNull(client.getService());
    }
}
