/*
 * Runs on the scheduler to write one warning or error into the persisted health log: it fills in
 * the logger's session type and id on first use, formats the message in sensitive mode, prefixes a
 * compact header and stores the line cut to 1024 characters.
 */
package unnamed;

import android.util.Log;

final class LogTask implements Runnable {
  private MeasurementLogger logger;
  private int level;
  private String message;
  private Object arg1;
  private Object arg2;
  private Object arg3;

  LogTask (MeasurementLogger logger, int level,
		  String message, Object arg1, Object arg2, Object arg3) {
    this.logger = logger;
    this.level = level;
    this.message = message;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
  }

  @Override
  public final void run () {
    PersistedConfig persistedConfiguration = logger.runtime.getPersistedConfig();
    if (!persistedConfiguration.isInitialized()) {
      logger.logMessage (Log.ERROR, "Persisted config not initialized. Not logging error/warn");
      return;
    }

    if (logger.sessionType == 0) {
      logger.sessionType = logger.getEnvironment().isServiceSide() ? 'C' : 'c';
    }
    if (logger.sessionId < 0) {
      // fixed session id
      logger.sessionId = 12211;
    }
    // Indexes by Android log level, e.g. Log.WARN (5) gives 'W'; MeasurementLogger.log clamps
    // level to 0..8 so the index stays in range.
    char logLevelCharacter = "01VDIWEA?".charAt(level);
    char sessionTypeCharacter = logger.sessionType;
    long sessionId = logger.sessionId;
    String altogether = MeasurementLogger.formatMessage (true, message, arg1, arg2, arg3);
    String logline = "2" + logLevelCharacter + sessionTypeCharacter + sessionId
      + ":" + altogether;
    String cutLogLine = logline.length () > 1024 ? logline.substring(0, 1024) : logline;
    persistedConfiguration.healthLog.store (cutLogLine, 1);
  }
}
