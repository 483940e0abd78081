/*
 * Places a port at a box's centre plus a fixed offset, so the port moves with the box. Example: x
 * 10, width 40 and offset 5 give 35.
 */
package app.editor;

/**
 * A route end's port: a fixed offset from its box's centre.
 */
class Projector {
	private final double offsetX;
	private final double offsetY;

	Projector(double offsetX, double offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	double projectX(RouteOptions box) {
		return box.getCenterX() + offsetX;
	}

	double projectY(RouteOptions box) {
		return box.getCenterY() + offsetY;
	}
}
