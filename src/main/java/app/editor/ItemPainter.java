package app.editor;

import java.awt.Graphics2D;

/**
 * Paints an item for a canvas.
 */
public interface ItemPainter {
	
	/**
	 * Paint on the given canvas using the given graphics.
	 */
	void paint(Canvas canvas, Graphics2D g);
}
