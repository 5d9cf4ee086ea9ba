/*
 * Holds no state and cannot be instantiated; it only marks its package.
 */
package com.google.android.gms.measurement;

/**
 * Marks the measurement package: MeasurementLogger keeps stack frames from this package in the
 * entries it persists.
 */
public final class AppMeasurement {
    private AppMeasurement() {
    }
}
