/*
 * Draws the wrapped renderer's shape with fixed arguments and reports constant 100 by 100 bounds
 * at the origin, whatever the renderer draws.
 */
package app.editor;

import java.awt.Graphics2D;
import java.awt.Rectangle;

final class PreviewPainter implements Paintable
{
    private final ShapeRenderer renderer;

    PreviewPainter(final ShapeRenderer renderer)
    {
        this.renderer = renderer;
    }

    public void paint(final Graphics2D graphics)
    {
        this.renderer.draw(graphics, 0.0, 0.0, 1.0, 0.0);
    }

    public Rectangle getBounds()
    {
        return new Rectangle(0, 0, 100, 100);
    }

}   // End of class PreviewPainter
