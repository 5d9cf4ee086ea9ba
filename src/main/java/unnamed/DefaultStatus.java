/*
 * Hands out one shared instance, built when the class loads, through getDefaultResult.
 */
package unnamed;

/**
 * Options that stand for the defaults: a call given them runs with the one shared default
 * options in their place.
 */
public class DefaultStatus implements Api.ApiOptions {
    private static final DefaultStatus DEFAULT = new DefaultStatus();

    static DefaultStatus getDefaultResult() {
        return DEFAULT;
    }
}
