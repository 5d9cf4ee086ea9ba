/*
 * Holds the base scopes and the per-Api ScopesHolder map as given. The getters return those same
 * collections, not copies.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * The scopes a connection asks for: the base ones and those of each Api.
 */
public final class ConnectionSettings {
    private final Set<String> scopes;
    private final Map<Api<?>, ScopesHolder> scopeMap;

    public ConnectionSettings(Set<String> scopes, Map<Api<?>, ScopesHolder> scopeMap) {
        this.scopes = scopes;
        this.scopeMap = scopeMap;
    }

    Set<String> getScopes() {
        return scopes;
    }

    Map<Api<?>, ScopesHolder> getScopeMap() {
        return scopeMap;
    }
}
