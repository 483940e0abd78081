/*
 * Holds one port strategy per interface type under a fixed name; the slots are package-private and
 * mutable.
 */
package app.editor;

/**
 * A named set of port strategies, one per port interface.
 */
public final class PortConfig {
	final String name;
	ItemPainter painter;
	PortBehavior behavior;
	PortLayout layout;
	PortStyle style;
	PortHandler handler;
	PortRouter router;
	PortValidator validator;

	PortConfig(String name) {
		this.name = name;
	}
}
