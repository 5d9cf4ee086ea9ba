/*
 * Carries the connection result of every key in a failed availability round, so callers can look
 * up the outcome of each connection.
 */
package unnamed;

import java.util.Map;

/**
 * The failure of an availability round: it holds the result of every connection of the round.
 */
public final class AvailabilityException extends Exception {
    private final Map<ApiKey<?>, ConnectionResult> availability;

    AvailabilityException(Map<ApiKey<?>, ConnectionResult> availability) {
        super("Some APIs are not available");
        this.availability = availability;
    }

    ConnectionResult getAvailability(ApiConnection<?> connection) {
        // Returns null for a connection whose key was not part of the round.
        return availability.get(connection.getKey());
    }

    Map<ApiKey<?>, ConnectionResult> getAvailabilityMap() {
        return availability;
    }
}
