/*
 * A mutable coordinate pair; its RoutePath keeps it, and it is moved in place with set.
 */
package app.editor;

/**
 * A movable point of a {@link RoutePath}.
 */
class RoutePoint {
	private double x;
	private double y;

	RoutePoint(double x, double y) {
		set(x, y);
	}

	double getX() {
		return x;
	}

	double getY() {
		return y;
	}

	void set(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
