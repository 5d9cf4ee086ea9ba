/*
 * Holds measurement settings as suppliers; logTag always yields the same text.
 */
package unnamed;

import java.util.function.Supplier;

final class MeasurementFlags {
    /** The tag that measurement writes to logcat under. */
    static final Supplier<String> logTag = () -> "Measurement";

    private MeasurementFlags() {
    }
}
