/*
 * Holds one Api, keeping the reference as given with no null check.
 */
package unnamed;

/**
 * Registers an Api with the connection that serves it.
 */
public final class RegistrationRecord {
    final Api<?> api;

    public RegistrationRecord(Api<?> api) {
        this.api = api;
    }
}
