/*
 * Describes one API as an immutable triple: its name, the ClientKey of its client, and the
 * ClientBuilder that holds its priority. Client is what callers connect, ClientKey tells clients
 * apart, and getOptions hands back the builder.
 */
package unnamed;

/**
 * One API that clients connect to: its name, the key of its client and the builder that gives
 * its priority.
 */
public final class Api<O extends Api.ApiOptions> {
    /**
     * Options of an API.
     */
    public interface ApiOptions {
    }

    /**
     * A connection to an API's service, made by the library's caller.
     */
    public interface Client extends ApiOptions {
        /**
         * A required client that fails to connect fails a whole ConnectionSession. An optional
         * client's failure is only recorded.
         */
        boolean isRequired();

        boolean isSignInRequired();

        boolean isInstalled();

        /**
         * Connects the client, or connects it again, and says how that went.
         */
        ConnectionResult connect();
    }

    /**
     * Tells one API's client apart from the others'; keys compare by identity.
     */
    public static final class ClientKey<C extends Client> {
    }

    /**
     * Builds clients of type C from options O. When several APIs fail, the one whose builder has
     * the lowest priority value is reported.
     */
    public static class ClientBuilder<C extends Client, O extends ApiOptions> {
        private final int priority;

        public ClientBuilder(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }
    }

    private final String name;
    private final ClientKey<?> clientKey;
    private final ClientBuilder<?, O> builder;

    public Api(String name, ClientKey<?> clientKey, ClientBuilder<?, O> builder) {
        this.name = name;
        this.clientKey = clientKey;
        this.builder = builder;
    }

    public String getName() {
        return name;
    }

    public ClientKey<?> getClientKey() {
        return clientKey;
    }

    /**
     * Returns the ClientBuilder that was passed to the constructor.
     */
    public ClientBuilder<?, O> getOptions() {
        return builder;
    }
}
