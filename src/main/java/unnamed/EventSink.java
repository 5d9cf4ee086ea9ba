/*
 * Declares a contract for tracking events addressed by a list of path tokens, with optional
 * payloads, extras, sessions and callbacks.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface EventSink {
	void flush();
	void track(final List<String> eventPathTokens, final Callback callback);
	void track(final List<String> eventPathTokens, final Object event, final Callback callback);
	void track(final List<String> eventPathTokens, final Object event, final String extras, final Callback callback);
	void track(final List<String> eventPathTokens, final Map<String,Object> extras);
	/**
	 * Only overload taking a session and an explicit time; the time is a boxed Long, so null can
	 * be passed.
	 */
	void trackWithSession(final List<String> eventPathTokens, final Map<String,Object> extras, final Session session, final Long time, final Callback callback);
	void track(final List<String> eventPathTokens, final Map<String,Object> extras, final Callback callback);
	/**
	 * Takes the path as one string, unlike the token-list track methods.
	 */
	boolean hasEvent(final String eventPath);
	void reset();
	void trackLater(final List<String> eventPathTokens, final Object event, final Callback callback);
	void trackLater(final List<String> eventPathTokens, final Map<String, Object> extras, final Callback callback);
	void close();
	void remove(final String eventPath);
	void start();
	void begin(final String event);
	void end(final String event);
}
