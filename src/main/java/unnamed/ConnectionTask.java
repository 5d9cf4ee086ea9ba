/*
 * A Runnable tied to the session state it was created for; ConnectionSession.post checks that
 * state before running it.
 */
package unnamed;

/**
 * Work that a session posts for one of its states. It runs only while that state is still the
 * session's.
 */
abstract class ConnectionTask implements Runnable {
    final ConnectionCallbacks state;

    ConnectionTask(ConnectionCallbacks state) {
        this.state = state;
    }
}
