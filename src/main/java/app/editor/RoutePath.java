/*
 * Holds an edge's two end boxes, the Projector for each end, and an ordered list of RoutePoints.
 * setPosition appends to the list. The start and end points are the first and last entries, so a
 * path with one point returns the same object for both.
 */
package app.editor;

import java.util.ArrayList;
import java.util.List;

/**
 * An edge's route: the points between a port of its start box and a port of its end box.
 */
class RoutePath {
	private final RouteOptions startBox;
	private final Projector startProjector;
	private final RouteOptions endBox;
	private final Projector endProjector;
	private final List points = new ArrayList();

	RoutePath(RouteOptions startBox, Projector startProjector, RouteOptions endBox, Projector endProjector) {
		this.startBox = startBox;
		this.startProjector = startProjector;
		this.endBox = endBox;
		this.endProjector = endProjector;
	}

	RouteOptions getStartBox() {
		return startBox;
	}

	RouteOptions getEndBox() {
		return endBox;
	}

	Projector getStartProjector() {
		return startProjector;
	}

	Projector getEndProjector() {
		return endProjector;
	}

	int pointCount() {
		return points.size();
	}

	RoutePoint getPoint(int index) {
		return (RoutePoint) points.get(index);
	}

	/**
	 * The first point.
	 */
	RoutePoint getStartPoint() {
		// On an empty path this throws IndexOutOfBoundsException.
		return getPoint(0);
	}

	/**
	 * The last point.
	 */
	RoutePoint getEndPoint() {
		// On an empty path this asks for index -1 and throws IndexOutOfBoundsException.
		return getPoint(points.size() - 1);
	}

	/**
	 * Appends a point at the given position.
	 */
	void setPosition(double x, double y) {
		// Each call adds a new point, so two calls leave two points.
		points.add(new RoutePoint(x, y));
	}
}
