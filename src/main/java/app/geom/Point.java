/*
 * Immutable x, y coordinate pair held in public final fields.
 */
package app.geom;

/**
 * An immutable point.
 */
public final class Point {
	public final double x;
	public final double y;

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
