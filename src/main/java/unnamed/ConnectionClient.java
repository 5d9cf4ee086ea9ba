package unnamed;

/**
 * The connection of one of the owner's clients.
 */
interface ConnectionClient {
    /** Connects the client again. */
    void start();
}
