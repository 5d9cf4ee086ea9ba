/*
 * Static null checks that throw NullPointerException with a fixed or a given message and otherwise
 * return the reference, so a check can wrap an assignment or an argument.
 */
package unnamed;

final class Preconditions {
    private Preconditions() {
    }

    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
