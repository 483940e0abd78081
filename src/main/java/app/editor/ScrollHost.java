/*
 * Holds the canvas to scroll, plus a static legacy-events flag shared by every instance.
 */
package app.editor;

/**
 * Holds the canvas a {@link ScrollRepeater} scrolls, and whether drag events are made the
 * legacy way.
 */
class ScrollHost {
	private static boolean legacyEvents;

	Canvas view;

	static boolean isLegacyEvents() {
		return legacyEvents;
	}

	static void setLegacyEvents(boolean legacy) {
		legacyEvents = legacy;
	}
}
