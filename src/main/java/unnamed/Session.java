/*
 * Declares a session contract exposing a token, a profile and a validity check.
 */
package unnamed;

public interface Session {
	String getToken();
	Profile getProfile();
	boolean isValid();
}
