/*
 * Keeps measurement settings in the private shared-preferences file "measurement.prefs". The file
 * is opened only by start(), so before that isInitialized is false and HealthLog.load returns
 * null. HealthLog keeps one entry string and a long under two keys, and each store overwrites
 * both.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

/**
 * Measurement settings kept in the app's shared preferences, so that they outlive the runtime.
 */
final class PersistedConfig {
    /** What healthLog.load() gives when no entry is stored. */
    static final Pair<String, Long> NO_ENTRY = Pair.create("", 0L);

    private final Context context;
    private SharedPreferences preferences;
    final HealthLog healthLog = new HealthLog();

    PersistedConfig(Context context) {
        this.context = context;
    }

    void start() {
        preferences = context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
    }

    boolean isInitialized() {
        return preferences != null;
    }

    /**
     * The last error or warning entry, with a number stored beside it.
     */
    final class HealthLog {
        void store(String entry, long value) {
            // Needs start() to have run, because preferences is null before then. Both keys go in
            // one edit, so they change together, and apply() writes them in the background.
            preferences.edit().putString("health_log", entry).putLong("health_log_value", value).apply();
        }

        /**
         * Null before the config is started.
         */
        Pair<String, Long> load() {
            if (preferences == null) {
                return null;
            }
            // Only the string key decides whether an entry exists; the long is read with 0 as its
            // default.
            if (!preferences.contains("health_log")) {
                return NO_ENTRY;
            }
            return Pair.create(preferences.getString("health_log", null), preferences.getLong("health_log_value", 0L));
        }
    }
}
