/*
 * Runs MeasurementLogger under Robolectric and checks both places an entry can go: the logcat
 * lines ShadowLog records for the Measurement tag, and the single entry the logger persists. Each
 * test builds a MeasurementRuntime on the test application and logs through one of its level
 * loggers. It then drains the runtime's scheduler, because storing waits on that scheduler, and
 * only then asserts. Warnings and errors are both printed and stored, sensitive errors are only
 * stored and only in masked form, and lower levels or raw warnings are only printed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;


import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementLoggerTest {
    private static final String TAG = "Measurement";
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clears lines from earlier tests, since logcat() reads every recorded line for the tag
        // and the tests compare whole lists.
        ShadowLog.clear();
        // Makes Log.isLoggable answer yes for the tag down to VERBOSE, so verbose and debug lines
        // are recorded too.
        ShadowLog.setLoggable(TAG, Log.VERBOSE);
    }

    /** Waits until the runtime's scheduler has run what was scheduled before. */
    private static void drain(MeasurementRuntime runtime) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        runtime.getScheduler().schedule(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private static List<String> logcat() {
        // Renders each line as its priority number, a space and the message, which is why
        // expectations are built as Log.WARN + " ...".
        return ShadowLog.getLogsForTag(TAG).stream().map(item -> item.type + " " + item.msg).collect(Collectors.toList());
    }

    @Test
    public void warningGoesToLogcatAndIsStoredForTheNextRuntime() throws Exception {
        MeasurementRuntime runtime = new MeasurementRuntime(context, false);
        runtime.getLogger().getWarnLogger().log("Failed", 5, null, true);
        drain(runtime);
        assertEquals(List.of(Log.WARN + " Failed: 5, true"), logcat());
        // The letter after the level letter (W here, E for the error test below) is a lowercase c
        // for a runtime built with false; the rest of the prefix is compared as a fixed string.
        assertEquals("1:2Wc12211:Failed: 5, true", runtime.getLogger().getPersistedLogEntry());
        // A fresh runtime on the same application reads the same entry, so the entry outlives the
        // runtime that wrote it.
        assertEquals("1:2Wc12211:Failed: 5, true", new MeasurementRuntime(context, false).getLogger().getPersistedLogEntry());
    }

    @Test
    public void serviceSideEntriesAreMarkedC() throws Exception {
        MeasurementRuntime runtime = new MeasurementRuntime(context, true);
        runtime.getLogger().getWarnLogger().log("Failed", 5, null, true);
        drain(runtime);
        // Building the runtime with true changes only the case of the letter after W.
        assertEquals("1:2WC12211:Failed: 5, true", runtime.getLogger().getPersistedLogEntry());
    }

    @Test
    public void sensitiveErrorIsMaskedAndOnlyStored() throws Exception {
        MeasurementRuntime runtime = new MeasurementRuntime(context, false);
        // The long 12345 becomes the range of five-digit numbers, and the exception's message
        // gives way to a stack frame from this method, as the assertions below check.
        runtime.getLogger().getErrorSensitiveLogger().log("Bad", 12345L, new IllegalStateException("secret"));
        drain(runtime);
        String entry = runtime.getLogger().getPersistedLogEntry();
        assertTrue(entry, entry.startsWith("1:2Ec12211:Bad: 10000...99999, java.lang.IllegalStateException: "
                + "unnamed.MeasurementLoggerTest.sensitiveErrorIsMaskedAndOnlyStored("));
        assertFalse(entry, entry.contains("secret"));
        assertEquals(List.of(), logcat());
    }

    @Test
    public void lowerLevelsAndRawWarningsOnlyReachLogcat() throws Exception {
        MeasurementRuntime runtime = new MeasurementRuntime(context, false);
        MeasurementLogger logger = runtime.getLogger();
        logger.getInfoLogger().log("info");
        logger.getDebugLogger().log("debug", 1);
        logger.getVerboseLogger().log("verbose", 1, 2);
        logger.getWarnRawLogger().log("raw", 1, 2, 3);
        drain(runtime);
        assertEquals(List.of(Log.INFO + " info", Log.DEBUG + " debug: 1", Log.VERBOSE + " verbose: 1, 2", Log.WARN + " raw: 1, 2, 3"), logcat());
        // Neither the lower levels nor the raw warning writes a persisted entry.
        assertNull(logger.getPersistedLogEntry());
    }

    @Test
    public void nothingIsStoredBeforeTheSchedulerIsSetOrStarted() throws Exception {
        MeasurementRuntime runtime = new MeasurementRuntime(context, false);
        Scheduler started = runtime.scheduler;
        // With no scheduler each error is still printed, followed by a line saying it was not
        // stored.
        runtime.scheduler = null;
        runtime.getLogger().getErrorLogger().log("one");
        // A Scheduler that was never started gives the other refusal message.
        runtime.scheduler = new Scheduler();
        runtime.getLogger().getErrorLogger().log("two");
        runtime.scheduler = started;
        drain(runtime);
        assertEquals(List.of(Log.ERROR + " one", Log.ERROR + " Scheduler not set. Not logging error/warn",
                Log.ERROR + " two", Log.ERROR + " Scheduler not initialized. Not logging error/warn"), logcat());
        assertNull(runtime.getLogger().getPersistedLogEntry());
    }

    @Test
    public void logTaskStoresNothingWithoutAnInitializedConfig() {
        MeasurementRuntime runtime = new MeasurementRuntime(context, false);
        // A PersistedConfig that was never initialized makes LogTask refuse to store; run is
        // called on the test thread, so no drain is needed.
        runtime.persistedConfig = new PersistedConfig(context);
        new LogTask(runtime.getLogger(), Log.WARN, "lost", null, null, null).run();
        assertEquals(List.of(Log.ERROR + " Persisted config not initialized. Not logging error/warn"), logcat());
        assertNull(runtime.persistedConfig.healthLog.load());
    }

    @Test
    public void formatMessageSkipsEmptyPartsAndMasksInSensitiveMode() {
        // The null argument between 5 and true is dropped, not printed.
        assertEquals("Failed: 5, true", MeasurementLogger.formatMessage(false, "Failed", 5, null, true));
        // A null prefix drops the "prefix: " part, and the empty string is skipped like null.
        assertEquals("5, x", MeasurementLogger.formatMessage(false, null, 5, "", "x"));
        // In sensitive mode a plain string becomes -, a wrapped one is shown as it is, and 99 is
        // not masked.
        assertEquals("m: -, shown, 99", MeasurementLogger.formatMessage(true, "m", "hidden", MeasurementLogger.wrapSensitive("shown"), 99));
        // Here 250 masks to 100...999 and -250 to -100...-999, the numbers with the same sign and
        // digit count; false passes through, and an empty prefix counts as none.
        assertEquals("-100...-999, 100...999, false", MeasurementLogger.formatMessage(true, "", -250, 250L, false));
        IllegalStateException foreign = new IllegalStateException("secret");
        foreign.setStackTrace(new StackTraceElement[] {new StackTraceElement("java.util.Other", "run", "Other.java", 1)});
        // With sensitive mode off the exception prints as its class and message, secret included,
        // even though its only frame is outside this package.
        assertEquals("12345, java.lang.IllegalStateException: secret", MeasurementLogger.formatMessage(false, null, 12345, foreign, null));
        assertNull(MeasurementLogger.wrapSensitive(null));
    }
}
