package unnamed;

/**
 * The options a sign-in ClientBuilder is given.
 */
public interface OptionsType extends Api.ApiOptions {
}
