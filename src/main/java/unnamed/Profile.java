package unnamed;

/**
 * The profile a Session belongs to.
 */
public interface Profile {
}
