/*
 * Implemented by snapping hints such as Segment and Adjuster, which LayoutBase paints.
 */
package app.editor;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Something that paints itself within its bounds.
 */
interface Paintable {
	void paint(Graphics2D graphics);

	Rectangle2D getBounds();
}
