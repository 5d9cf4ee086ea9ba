/*
 * Wraps an Api. It overrides neither equals nor hashCode, so each instance is its own map key.
 */
package unnamed;

/**
 * The key under which one connection's results are kept; keys compare by identity.
 */
public final class ApiKey<O extends Api.ApiOptions> {
    private final Api<O> api;

    ApiKey(Api<O> api) {
        this.api = api;
    }

    Api<O> getApi() {
        return api;
    }
}
