/*
 * Wraps a single-thread executor created by start(). Its daemon thread "measurement-scheduler"
 * runs tasks in the order they were submitted and does not keep the JVM alive.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on its own thread, once started.
 */
final class Scheduler {
    private ExecutorService executor;

    void start() {
        executor = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "measurement-scheduler");
            thread.setDaemon(true);
            return thread;
        });
    }

    boolean isInitialized() {
        return executor != null;
    }

    void schedule(Runnable task) {
        // Before start() executor is null, so this call throws NullPointerException; isInitialized
        // tells whether start has run.
        executor.execute(task);
    }
}
