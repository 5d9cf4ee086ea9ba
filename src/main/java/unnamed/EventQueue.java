/*
 * Declares a contract for queuing events, singly or in batches under a token path, plus flushing,
 * clearing and enabling.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface EventQueue {
	void flushAll();
	void enqueue(final List<String> eventPathTokens, final Object event, final boolean now,final Long time);
	void enqueueBatch(List<String> path, List<Event> events, Long time);
	void setAttributes(final Map<String, Object> attributes); 
	void setEnabled(final boolean enabled);
	void clear();
}
