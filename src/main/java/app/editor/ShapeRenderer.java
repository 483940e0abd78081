/*
 * Callback that draws a shape into a graphics context inside the box x, y, width, height.
 */
package app.editor;

import java.awt.Graphics2D;

/**
 * Draws a shape; implemented by the library's caller.
 */
interface ShapeRenderer {
	void draw(Graphics2D graphics, double x, double y, double width, double height);
}
