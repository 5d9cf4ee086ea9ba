/*
 * Binds a fixed log level and two suppression flags to a MeasurementLogger, so callers pick a
 * preconfigured instance and pass only a message with up to three arguments; each overload
 * forwards to MeasurementLogger.log and fills the unused argument slots with null.
 */
package unnamed;

public final class LevelLogger {
  private MeasurementLogger logger;
  private final int level;
  /**
   * When true the message skips the Android log; remoteDisabled skips the persisted health log.
   */
  private final boolean localDisabled;
  private final boolean remoteDisabled;

  LevelLogger (MeasurementLogger logger, int level, boolean localDisabled, boolean remoteDisabled) {
    this.logger = logger;
    this.level = level;
    this.localDisabled = localDisabled;
    this.remoteDisabled = remoteDisabled;
  }

  public final void log (String message) {
    logger.log (level, localDisabled, remoteDisabled, message, null, null, null);
  }

  public final void log (String message, Object arg1) {
    logger.log (level, localDisabled, remoteDisabled, message, arg1, null, null);
  }

  public final void log (String message, Object arg1, Object arg2) {
    logger.log (level, localDisabled, remoteDisabled, message, arg1, arg2, null);
  }

  public final void log (String message, Object arg1, Object arg2, Object arg3) {
    logger.log (level, localDisabled, remoteDisabled, message, arg1, arg2, arg3);
  }
}
