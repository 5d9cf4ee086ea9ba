package unnamed;

/**
 * Fixes one level and its local/remote switches. Omitted arguments are passed as null, which
 * format as empty.
 */
public final class LevelLogger {
  private MeasurementLogger logger;
  private final int level;
  private final boolean localDisabled;
  private final boolean remoteDisabled;

  LevelLogger (MeasurementLogger logger, int lvl, boolean localDisabled, boolean remoteDisabled) {
    this.logger = logger;
    level = lvl;
    this.localDisabled = localDisabled;
    this.remoteDisabled = remoteDisabled;
  }

  public final void log (String s) {
    logger.log (level, localDisabled, remoteDisabled, s, null, null, null);
  }

  public final void log (String s, Object o) {
    logger.log (level, localDisabled, remoteDisabled, s, o, null, null);
  }

  public final void log (String s, Object o1, Object o2) {
    logger.log (level, localDisabled, remoteDisabled, s, o1, o2, null);
  }

  public final void log (String s, Object o1, Object o2, Object o3) {
    logger.log (level, localDisabled, remoteDisabled, s, o1, o2, o3);
  }
}
