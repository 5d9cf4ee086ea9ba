/*
 * Builds the measurement runtime in its constructor: it opens the shared-preferences config,
 * creates a logger that keeps this runtime, and creates and starts a single-thread scheduler. By
 * the time the constructor returns, the config and the scheduler reached through the
 * package-private getters are ready.
 */
package unnamed;

import android.content.Context;

/**
 * Creates and starts the parts of measurement: the persisted config, the scheduler and the logger.
 */
public final class MeasurementRuntime {
    private final boolean serviceSide;
    private final MeasurementLogger logger;
    PersistedConfig persistedConfig;
    Scheduler scheduler;

    /**
     * serviceSide says whether this runtime runs in the measurement service rather than in a
     * client app.
     */
    public MeasurementRuntime(Context context, boolean serviceSide) {
        this.serviceSide = serviceSide;
        this.persistedConfig = new PersistedConfig(context);
        // When the logger's constructor runs, persistedConfig exists but is not yet started and
        // scheduler is still null.
        this.logger = new MeasurementLogger(this);
        this.persistedConfig.start();
        this.scheduler = new Scheduler();
        this.scheduler.start();
    }

    PersistedConfig getPersistedConfig() {
        return persistedConfig;
    }

    Scheduler getScheduler() {
        return scheduler;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    boolean isServiceSide() {
        return serviceSide;
    }
}
