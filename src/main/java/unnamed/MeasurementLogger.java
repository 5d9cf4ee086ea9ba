/*
 * Routes measurement diagnostics to two sinks: the Android log, under a tag read once from flags,
 * and a persisted health log written asynchronously through LogTask. Callers obtain a LevelLogger
 * per level and variant, and each call lands in log, which formats arguments plainly for the local
 * sink and schedules a task for warnings and errors. Sensitive formatting masks values: numbers
 * become digit-count ranges, throwables lose their messages and unknown objects become "-". The
 * session type and id fields are shared with LogTask, which sets them on first use.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.measurement.AppMeasurement;

public final class MeasurementLogger extends MeasurementComponent {
  private static final String sensitiveNullString = "-";

  private String tag;

  /**
   * Zero means unset; LogTask replaces it with 'C' or 'c' on the first persisted write, and
   * likewise replaces a negative sessionId.
   */
  char sessionType = Character.MIN_VALUE;
  long sessionId = -1;

  private final LevelLogger errorLogger;
  /**
   * The sensitive variants skip the Android log and only persist; the raw variants only write to
   * the Android log.
   */
  private final LevelLogger errorSensitiveLogger;
  private final LevelLogger errorRawLogger;

  private final LevelLogger warnLogger;
  private final LevelLogger warnSensitiveLogger;
  private final LevelLogger warnRawLogger;

  private final LevelLogger infoLogger;

  private final LevelLogger debugLogger;

  private final LevelLogger verboseLogger;

  /**
   * Reads the tag flag on the first call and caches it under the instance lock, so later flag
   * changes are not seen.
   */
  private final String getTag () {
    synchronized (this) {
      if (tag == null) {
	tag = MeasurementFlags.logTag.get ();
      }
      return tag;
    }
  }

  MeasurementLogger (MeasurementRuntime measurement) {
    super (measurement);
    errorLogger = new LevelLogger (this, Log.ERROR, false, false);
    errorSensitiveLogger = new LevelLogger (this, Log.ERROR, true, false);
    errorRawLogger = new LevelLogger (this, Log.ERROR, false, true);

    warnLogger = new LevelLogger (this, Log.WARN, false, false);
    warnSensitiveLogger = new LevelLogger (this, Log.WARN, true, false);
    warnRawLogger = new LevelLogger (this, Log.WARN, false, true);

    infoLogger = new LevelLogger (this, Log.INFO, false, false);

    debugLogger = new LevelLogger (this, Log.DEBUG, false, false);

    verboseLogger = new LevelLogger (this, Log.VERBOSE, false, false);
  }

  @Override
  protected final boolean isLoggingEnabled () {
    return false;
  }

  public final LevelLogger getErrorLogger () {
    return errorLogger;
  }

  public final LevelLogger getErrorSensitiveLogger () {
    return errorSensitiveLogger;
  }

  public final LevelLogger getWarnLogger () {
    return warnLogger;
  }

  public final LevelLogger getWarnRawLogger () {
    return warnRawLogger;
  }

  public final LevelLogger getInfoLogger () {
    return infoLogger;
  }

  public final LevelLogger getDebugLogger () {
    return debugLogger;
  }

  public final LevelLogger getVerboseLogger () {
    return verboseLogger;
  }

  // Returns the stored entry as "second:first", or null when none is stored.
  public final String getPersistedLogEntry () {
    Pair pair = getPersistedConfig().healthLog.load();
    if (pair != null && pair != PersistedConfig.NO_ENTRY) {
      return String.valueOf(pair.second) + ":" + pair.first;
    }
    return null;
  }

  protected final boolean isLoggable (int level) {
    return Log.isLoggable (getTag(), level);
  }
    
  protected final void logMessage (int level, String message) {
    Log.println (level, getTag(), message);
  }

  /**
   * Wrapping marks a string that formatValue prints verbatim even in sensitive mode, where a plain
   * String would become "-"; null stays null and so formats as empty.
   */
  protected static Object wrapSensitive (String string) {
    if (string == null) {
      return null;
    }
    else {
      return new SensitiveString (string);
    }
  }

  /**
   * Strips the last dot segment, e.g. "a.b.C" gives "a.b"; a name without a dot is returned whole
   * and a null or empty name gives "".
   */
  private final static String getPackageName (String name) {
    if (TextUtils.isEmpty(name)) {
      return "";
    }
    int pos = name.lastIndexOf('.');
    return pos == -1 ? name : name.substring(0, pos);
  }

  private static String formatValue (boolean sensitive, Object value) {
    // null
    if (value == null) {
      return "";
    }
    if (value instanceof Integer) {
      value = Long.valueOf(((Integer) value).intValue());
    }

    if (value instanceof Long) {
      if (!sensitive) {
        return String.valueOf(value);
      }
      // Small magnitudes are shown exactly; larger ones become the range of numbers with the same
      // digit count, e.g. 12345 gives "10000...99999" and -345 gives "-100...-999".
      if (Math.abs((Long) value) < 100) {
        return String.valueOf(value);
      }
      String asString = String.valueOf(value);
      String sign = "";
      if (asString.charAt(0) == '-') {
        sign = "-";
        asString = asString.substring(1);
      }
      int len = asString.length();
      return sign + Math.round(Math.pow(10.0d, len - 1))
        + "..." + sign + Math.round(Math.pow(10.0d, len) - 1.0d);
    }

    if (value instanceof Boolean) {
      return String.valueOf(value);
    }
    if (value instanceof Throwable) {
      Throwable t = (Throwable) value;
      // Sensitive mode keeps only the class name, dropping the exception message that toString
      // would include.
      StringBuilder builder = new StringBuilder(sensitive ? t.getClass().getName() : t.toString());

      String pkg = getPackageName(AppMeasurement.class.getCanonicalName());
      String pkg2 = getPackageName(MeasurementRuntime.class.getCanonicalName());
      // Appends the first non-native frame whose class sits in the package of AppMeasurement or
      // MeasurementRuntime.
      for (StackTraceElement elt : t.getStackTrace()) {
        if (!elt.isNativeMethod()) {
          String className = elt.getClassName();
          if (className != null) {
            className = getPackageName(className);
            if (className.equals(pkg) || className.equals(pkg2)) {
              builder.append(": ");
              builder.append(elt);
              break;
            }
          }
        }
      }
      return builder.toString();
    }
    if (value instanceof SensitiveString) {
      return ((SensitiveString) value).value;
    }
    return sensitive ? sensitiveNullString : String.valueOf(value);
    
	
  }
  /**
   * Joins the message and the non-empty formatted arguments, e.g. message "Upload failed" with
   * args 404, null, "x" in plain mode gives "Upload failed: 404, x"; with an empty message the
   * first argument starts the line without a separator.
   */
  static String formatMessage (boolean sensitive, String message, Object arg1, Object arg2, Object arg3) {
    if (message == null) {
      message = "";
    }
    String arg1string = formatValue (sensitive, arg1);
    String arg2string = formatValue (sensitive, arg2);
    String arg3string = formatValue (sensitive, arg3);

    StringBuilder formatted = new StringBuilder ();
    String separator = "";
    if (!TextUtils.isEmpty (message)) {
      formatted.append (message);
      separator = ": ";
    }

    if (!TextUtils.isEmpty (arg1string)) {
      formatted.append (separator).append (arg1string);
      separator = ", ";
    }
    if (!TextUtils.isEmpty (arg2string)) {
      formatted.append (separator).append (arg2string);
      separator = ", ";
    }
    if (!TextUtils.isEmpty (arg3string)) {
      formatted.append (separator).append (arg3string);
    }

    return formatted.toString();
  }


  protected final void log (int level, boolean localDisabled, boolean remoteDisabled,
			    String message, Object arg1, Object arg2, Object arg3) {
    // The local sink always uses plain formatting and depends on Log.isLoggable for the cached
    // tag.
    if (!localDisabled && isLoggable (level)) {
      logMessage (level, formatMessage (false, message, arg1, arg2, arg3));
    }

    // Only WARN and above are persisted; the message must be non-null, and the task is dropped
    // with a local error when the scheduler is missing or not yet initialized.
    if (!remoteDisabled && level >= Log.WARN) {
      Preconditions.checkNotNull (message);
      Scheduler scheduler = runtime.getScheduler();
      if (scheduler == null) {
	logMessage (Log.ERROR, "Scheduler not set. Not logging error/warn");
	return;
      }
      if (!scheduler.isInitialized()) {
	logMessage (Log.ERROR, "Scheduler not initialized. Not logging error/warn");
	return;
      }
      // Clamping keeps the level a valid index into LogTask's nine-character level string.
      if (level < 0) level = 0;
      if (level >= 9) level = 8;
      scheduler.schedule (new LogTask (this, level, message, arg1, arg2, arg3));
    }
  }
}
