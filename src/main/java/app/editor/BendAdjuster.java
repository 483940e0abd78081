package app.editor;

/**
 * Adjusts the position of bend points while obeying the principle of 
 * horizontal and vertical segments.
 */
class BendAdjuster {
	/** Mode: change nothing, only report which alignment would be used. */
	static final byte MODE_NONE = 0;
	/** Mode: always use the first alignment. */
	static final byte MODE_FIRST = 1;
	/** Mode: always use the second alignment. */
	static final byte MODE_SECOND = 2;
	/** Mode: choose the alignment from the distances involved. */
	static final byte MODE_BOTH = MODE_FIRST | MODE_SECOND;
	
	private BendAdjuster() {
	}
	
	/**
	 * Connects one end of the route to the projection of its anchor box,
	 * choosing the alignment automatically.
	 * 
	 * @param actionContext supports grid snapping, if enabled
	 * 
	 * @param route the route to reset
	 * 
	 * @param toStart if true, the starting end is connected, otherwise
	 * the ending end
	 */
	static void reroute(ActionContext actionContext, RoutePath route, boolean toStart) {
		rerouteMode(actionContext, route, toStart, MODE_BOTH);
	}

	/**
	 * Connects one end of the route to the projection of its anchor box.
	 *  
	 * @param actionContext supports grid snapping, if enabled
	 * 
	 * @param route the route to reset
	 * 
	 * @param atStart if true, the starting end is connected, otherwise
	 * the ending end
	 * 
	 * @param mode one of the MODE constants
	 * 
	 * @return the alignment which was used
	 */
	static byte rerouteMode(ActionContext actionContext, RoutePath route, 
			boolean atStart, byte mode) {
		Projector projector = atStart ? route.getStartProjector() : route.getEndProjector();
		RouteOptions target = atStart ? route.getStartBox() : route.getEndBox();
		// Uses the projection of the anchor box at this end as the position to connect.
		double x = projector.projectX(target);
		double y = projector.projectY(target);
		return connectMode(actionContext, route, x, y, atStart, mode);
	}
	
	/**
	 * Moves the given point to the given position and adjusts its neighbours
	 * so that the segments adjacent to it keep a horizontal or a vertical
	 * alignment. The first and the last point are additionally aligned with
	 * the projection of the starting or ending anchor box.
	 */
	static void adjustBend(RoutePath route, int pointIndex, double x, double y) {
		boolean increaseDeviation = RouteOptions.enabled;
		
		// the first point is constrained by the starting anchor
		if (pointIndex == 0) {
			RoutePoint startAnchor = route.getStartPoint();
			Projector projector = route.getStartProjector();
			RouteOptions target = route.getStartBox();
			double tx = projector.projectX(target);
			double ty = projector.projectY(target);
			
			// The anchor's offset from its projection decides the axis. A first point mainly to
			// the side of the box is held on the projected y, otherwise on the projected x.
			double xDistance = Math.abs(startAnchor.getX() - tx);
			double yDistance = Math.abs(startAnchor.getY() - ty);
			// a point mainly beside the anchor is put on its horizontal line,
			// otherwise on its vertical line
			if (xDistance > yDistance) {
				y = ty;
				if (increaseDeviation) x = tx;
			} else {
				x = tx;
			}
		}
		// same for the ending anchor
		if (pointIndex == route.pointCount() - 1) {
			RoutePoint endAnchor = route.getEndPoint();
			Projector projector = route.getEndProjector();
			RouteOptions target = route.getEndBox();
			double tx = projector.projectX(target);
			double ty = projector.projectY(target);

			double xDistance = Math.abs(endAnchor.getX() - tx);
			double yDistance = Math.abs(endAnchor.getY() - ty);
			if (xDistance > yDistance) {
				y = ty;
				if (increaseDeviation) x = tx;
			} else {
				x = tx;
			}
		}
		
		// The orientation of each neighbouring segment is measured from this point's old position,
		// so bendPoint is moved only after both neighbours.
		RoutePoint bendPoint = route.getPoint(pointIndex);
		// Each neighbour moves along with the point so that the segment
		// between them keeps its vertical or horizontal orientation.
		if (pointIndex > 0) {
			RoutePoint neighbor = route.getPoint(pointIndex - 1);
			double xDistance = Math.abs(neighbor.getX() - bendPoint.getX());
			double yDistance = Math.abs(neighbor.getY() - bendPoint.getY());
			// A mainly vertical segment keeps its orientation when the neighbour takes the new x.
			// A horizontal segment keeps it when the neighbour takes the new y.
			if (xDistance < yDistance) {
				// adjust x
				neighbor.set(x, neighbor.getY());
				if (increaseDeviation) {
					neighbor.set(neighbor.getX(), y);
				}
			} else {
				// adjust y
				neighbor.set(neighbor.getX(), y);
			}
		}
		if (pointIndex < route.pointCount() - 1) {
			RoutePoint neighbor = route.getPoint(pointIndex + 1);
			double xDistance = Math.abs(neighbor.getX() - bendPoint.getX());
			double yDistance = Math.abs(neighbor.getY() - bendPoint.getY());
			if (xDistance < yDistance) {
				neighbor.set(x, neighbor.getY());
				if (increaseDeviation) {
					neighbor.set(neighbor.getX(), y);
				}
			} else {
				neighbor.set(neighbor.getX(), y);
			}
		}
		bendPoint.set(x, y);
	}

	/**
	 * Connects the given position with the route, choosing the alignment
	 * automatically.
	 * @param actionContext supports grid snapping, if enabled
	 * @param route the route to reconnect
	 * @param x the horizontal position to connect
	 * @param y the vertical position to connect
	 * @param connectStart tells if the starting end is to be connected 
	 * rather than the ending end
	 * 
	 * @see #connectMode(ActionContext, RoutePath, double, double, boolean, byte) 
	 */
	static void connect(ActionContext actionContext, RoutePath route, double x, double y, boolean connectStart) {
		connectMode(actionContext, route, x, y, connectStart, MODE_BOTH);
	}
	
	/**
	 * Connects the given position with the route. If the route has points,
	 * the first or last one is aligned with the given position on one axis
	 * and with its neighbour, or the opposite anchor, on the other axis.
	 * Otherwise two points are added which form an orthogonal connection
	 * to the opposite anchor, with the middle segment half way between.
	 * <p>
	 * In case of MODE_NONE nothing is changed and only the alignment which
	 * would be used is returned.
	 * 
	 * @param actionContext supports grid snapping, if enabled
	 * 
	 * @param route the route being modified
	 * 
	 * @param x the horizontal position to connect
	 * 
	 * @param y the vertical position to connect
	 * 
	 * @param toStart tells whether the starting or the ending end is connected
	 * 
	 * @param mode one of the MODE constants
	 * 
	 * @return the alignment which was used
	 */
	static byte connectMode(ActionContext actionContext, RoutePath route, double x, double y, 
			boolean toStart, byte mode) {
		if (route.pointCount() > 0) {
			RoutePoint endPoint = toStart ? route.getStartPoint() : route.getEndPoint();
			
			// with more than one point the neighbouring point gives the
			// direction rather than the opposite anchor
			double xSegment, ySegment;
			segment: {
				if (route.pointCount() > 1) {
					RoutePoint neighbor = route.getPoint(toStart ? 1 : route.pointCount() - 2);
					xSegment = neighbor.getX();
					ySegment = neighbor.getY();
					if (!RouteOptions.enabled) break segment;
				}
				Projector oppositeProjector = toStart ? route.getEndProjector() : route.getStartProjector();
				RouteOptions target = toStart ? route.getEndBox() : route.getStartBox();
				xSegment = oppositeProjector.projectX(target);
				ySegment = oppositeProjector.projectY(target);
			}
			double xEnd = endPoint.getX();
			double yEnd = endPoint.getY();
			// MODE_NONE falls through to the distance test, so it reports exactly what MODE_BOTH
			// would pick. Equal distances choose MODE_SECOND.
			if (MODE_FIRST == mode
					|| (MODE_SECOND != mode && Math.abs(xEnd - xSegment) > Math.abs(yEnd - ySegment))) {
				// The end point takes x from the given position and y from the reference point.
				// The segment to the position is then vertical, and the segment to the reference
				// is horizontal.
				if (MODE_NONE != mode) endPoint.set(x, ySegment);
				return MODE_FIRST;
			} else {
				if (MODE_NONE != mode) endPoint.set(xSegment, y);
				return MODE_SECOND;
			}
		} else {
			Projector oppositeProjector = 
				toStart ? route.getEndProjector() : route.getStartProjector();
			RouteOptions target = 
				toStart ? route.getEndBox() : route.getStartBox();
			double oppositeX = oppositeProjector.projectX(target);
			double oppositeY = oppositeProjector.projectY(target);
			double dx  = oppositeX - x;
			double dy = oppositeY - y;
			// A mainly horizontal distance is bridged by a vertical middle
			// segment half way between, otherwise by a horizontal one.
			if (MODE_FIRST == mode
			        || (MODE_SECOND != mode && Math.abs(dx) > Math.abs(dy))) {
				// If the position already lies on the anchor's horizontal line, no bend is needed
				// and the route stays empty.
				if (MODE_NONE != mode && y != oppositeY) {
					double bendX = snapToGrid(actionContext, x + dx * 0.5);
					// The order of the two setPosition calls decides which point is next to the
					// start. The point at the given position's height comes first only when
					// toStart.
					route.setPosition(bendX, toStart ? y : oppositeY);
					route.setPosition(bendX, toStart ? oppositeY : y);
				}
				return MODE_FIRST;
			} else {
				if (MODE_NONE != mode && x != oppositeX) {
					double bendY = snapCoordinate(actionContext, y + dy * 0.5);
					route.setPosition(toStart ? x : oppositeX, bendY);
					route.setPosition(toStart ? oppositeX : x, bendY);
				}
				return MODE_SECOND;
			}
		}
	}
	
	protected static double snapToGrid(ActionContext ac, double coordinate) {
		if (ac != null && ac.isSnapping()) {
			double snap = ac.getGridSize();
			// Rounds to the nearest grid line, with halves rounding up. With grid 10: 23 gives 20
			// and 25 gives 30.
			return Math.floor(coordinate / snap + 0.5) * snap;
		} else {
			return coordinate;
		}
	}
	
	protected static double snapCoordinate(ActionContext ac, double coordinate) {
		if (ac != null && ac.isSnapping()) {
			double snap = ac.getGridSize();
			return Math.floor(coordinate / snap + 0.5) * snap;
		} else {
			return coordinate;
		}
	}
	
	
}
