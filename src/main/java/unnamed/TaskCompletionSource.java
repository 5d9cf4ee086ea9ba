/*
 * Producer side of one ResultHolder: setResult and setException both complete it. Only the first
 * call takes effect, because complete returns false for every later one.
 */
package unnamed;

/**
 * Completes its task with a value or an exception.
 */
final class TaskCompletionSource<T> {
    private final ResultHolder<T> task = new ResultHolder<>();

    ResultHolder<T> getTask() {
        return task;
    }

    void setResult(T result) {
        task.complete(result, null);
    }

    void setException(Exception exception) {
        task.complete(null, exception);
    }
}
