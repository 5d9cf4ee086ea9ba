/*
 * The single-method callback that the caller of ConnectionManager.waitForCompletion hands in.
 */
package unnamed;

/**
 * Told when the round that waitForCompletion started is done.
 */
public interface CompletionCallback {
    void onComplete();
}
