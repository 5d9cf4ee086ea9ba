/*
 * Holds the scope strings one Api adds, keeping the set as given.
 */
package unnamed;

import java.util.Set;

/**
 * The scopes that one Api adds once it is connected.
 */
public final class ScopesHolder {
    final Set<String> scopes;

    public ScopesHolder(Set<String> scopes) {
        this.scopes = scopes;
    }
}
