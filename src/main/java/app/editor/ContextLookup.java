/*
 * Picks the Context for an action from the event's source. It uses the fallback when the event is
 * null or its source is not a Context.
 */
package app.editor;

import java.awt.event.ActionEvent;

/**
 * Finds the {@link Context} an action event comes from.
 */
final class ContextLookup {
	private ContextLookup() {
	}

	/**
	 * The event's source when it is a Context, else the fallback.
	 */
	static Context find(ActionEvent event, Context fallback) {
		if (event != null && event.getSource() instanceof Context) return (Context) event.getSource();
		return fallback;
	}
}
