package unnamed;

/**
 * One event of a batch handed to an EventQueue.
 */
public interface Event {
}
