/*
 * Width and height pair in public final fields; no range is checked.
 */
package app.geom;

/**
 * An immutable size.
 */
public final class Bounds {
	public final double width;
	public final double height;

	public Bounds(double width, double height) {
		this.width = width;
		this.height = height;
	}
}
