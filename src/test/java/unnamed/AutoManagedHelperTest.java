/*
 * Robolectric tests of AutoManagedHelper against the shared GoogleApiManager singleton. They cover
 * the helper's membership in manager.helpers across start, stop and destroy, and the clearing of
 * its sign-in keys by cancelAll. They also cover how a reported connection failure changes the
 * manager's error message for one key and client id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoManagedHelperTest {
    /**
     * The manager is the process-wide instance, so tearDown must clear its helpers and reset it,
     * or state carries over into the next test.
     */
    private final GoogleApiManager manager = GoogleApiManager.getInstance();
    private final Api<Api.ApiOptions> api = new Api<>("Drive", new Api.ClientKey<>(), new Api.ClientBuilder<>(1));
    /**
     * The key comes from an ApiConnection for the "Drive" Api on the main looper, so messages
     * built for it name "Drive".
     */
    private final ApiKey<?> key = new ApiConnection<>(RuntimeEnvironment.getApplication(), api, Looper.getMainLooper(),
            new TestApis.FakeClient(true, true), null, null, null).getKey();

    @After
    public void tearDown() {
        manager.helpers.clear();
        manager.reset();
    }

    @Test
    public void helperWithSignInKeysIsRegisteredWhileStarted() {
        AutoManagedHelper helper = new AutoManagedHelper();
        helper.getSignInKeys().add(key);
        helper.onStart();
        assertTrue(manager.helpers.contains(helper));
        helper.onStop();
        assertFalse(manager.helpers.contains(helper));
        helper.onStart();
        assertTrue(manager.helpers.contains(helper));
        helper.onDestroy();
        assertFalse(manager.helpers.contains(helper));

        // A helper with no sign-in keys is not registered on start, so the helpers set stays
        // empty.
        AutoManagedHelper withoutKeys = new AutoManagedHelper();
        withoutKeys.onStart();
        withoutKeys.onStop();
        assertTrue(manager.helpers.isEmpty());
    }

    @Test
    public void canceledSignInEmptiesTheRegisteredHelpersKeys() {
        AutoManagedHelper helper = new AutoManagedHelper();
        helper.getSignInKeys().add(key);
        helper.onStart();
        manager.cancelAll();
        assertTrue(helper.getSignInKeys().isEmpty());
    }

    @Test
    public void failureIsReportedOnceStartedAndResolvingItResetsTheManager() {
        AutoManagedHelper helper = new AutoManagedHelper();
        // A failure reported before onStart does not reach the message for client 42. Once the
        // helper is started the message gains ", error 7", a later failure replaces the code with
        // 9, and onResolved removes the suffix again.
        helper.onConnectionFailed(new ConnectionResult(7), 42);
        assertEquals("API: Drive is not available for client 42", manager.buildErrorMessage(key, 42));
        helper.onStart();
        assertEquals("API: Drive is not available for client 42, error 7", manager.buildErrorMessage(key, 42));
        helper.onConnectionFailed(new ConnectionResult(9), 42);
        assertEquals("API: Drive is not available for client 42, error 9", manager.buildErrorMessage(key, 42));
        helper.onResolved();
        assertEquals("API: Drive is not available for client 42", manager.buildErrorMessage(key, 42));
    }
}
