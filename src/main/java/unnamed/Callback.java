package unnamed;

/**
 * Told by an EventSink once it has handled a tracked event.
 */
public interface Callback {
}
