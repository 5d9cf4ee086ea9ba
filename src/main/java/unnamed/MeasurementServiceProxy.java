/*
 * Wraps the binder of the measurement service; asBinder returns the same binder the proxy was
 * built with and adds nothing else.
 */
package unnamed;

import android.os.IBinder;

/**
 * The measurement service in another process, reached through its binder.
 */
final class MeasurementServiceProxy implements MeasurementService {
    private final IBinder remote;

    MeasurementServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
