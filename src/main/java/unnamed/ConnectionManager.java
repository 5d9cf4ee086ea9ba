/*
 * Declares the connection lifecycle a manager offers its owner: connecting with or without
 * blocking, queuing calls, reporting connection, waiting for a round, pausing, canceling,
 * disconnecting and dumping state.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Connects an owner's clients and runs its calls.
 */
interface ConnectionManager {
    ConnectionResult blockingConnect();

    <A extends Api.ApiOptions, T extends ApiCall<? extends Result, A>> T enqueue(T request);

    void connect();

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    boolean isConnected();

    /**
     * Returns true when the callback will be told that a started round is done.
     */
    boolean waitForCompletion(CompletionCallback callback);

    void disconnect();

    void cancelConnect();

    void onPause();
}
