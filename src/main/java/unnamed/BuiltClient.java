package unnamed;

/**
 * A client that a ClientBuilder builds for sign-in.
 */
public interface BuiltClient extends Api.Client {
}
