/*
 * Single-method listener that ResultHolder calls with itself once it completes.
 */
package unnamed;

/**
 * Told when a ResultHolder completes.
 */
interface ResultCallback<T> {
    void onResult(ResultHolder<T> result);
}
