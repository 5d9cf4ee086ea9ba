/*
 * Gives each measurement part its runtime and forwards getPersistedConfig to it; subclasses say
 * whether logging is on.
 */
package unnamed;

/**
 * A part of a MeasurementRuntime.
 */
abstract class MeasurementComponent {
    final MeasurementRuntime runtime;

    MeasurementComponent(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    PersistedConfig getPersistedConfig() {
        return runtime.getPersistedConfig();
    }

    /**
     * The runtime this part runs in.
     */
    MeasurementRuntime getEnvironment() {
        return runtime;
    }

    protected abstract boolean isLoggingEnabled();
}
