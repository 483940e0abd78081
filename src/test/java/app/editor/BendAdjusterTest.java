/*
 * Exercises BendAdjuster's static helpers on routes between two 100 by 100 boxes with ports at
 * their centres, so the source centre is always (50,50). It checks where connect places bends,
 * which alignment connectMode reports, how snapping rounds bends, and that adjustBend keeps every
 * segment horizontal or vertical.
 */
package app.editor;

import static app.editor.BendAdjuster.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BendAdjusterTest {
	Canvas canvas = new Canvas(new GraphView());
	RoutePath route = route(300, 200);

	/** A route from a box centred at (50,50) to one centred at (x,y), ports at the centres. */
	static RoutePath route(double x, double y) {
		return new RoutePath(new RouteOptions(0, 0, 100, 100), new Projector(0, 0), new RouteOptions(x - 50, y - 50, 100, 100), new Projector(0, 0));
	}

	static void assertPoints(RoutePath r, double... xy) {
		assertEquals(xy.length / 2, r.pointCount());
		for (int i = 0; i < xy.length; i += 2) {
			assertEquals(xy[i], r.getPoint(i / 2).getX(), "x" + i / 2);
			assertEquals(xy[i + 1], r.getPoint(i / 2).getY(), "y" + i / 2);
		}
	}

	/**
	 * Steps from (50,50) through each bend to (300,200), the shared route's target centre, and
	 * requires each step to keep x or y; it only fits that route.
	 */
	void assertOrthogonal() {
		double px = 50, py = 50;
		for (int i = 0; i <= route.pointCount(); i++) {
			boolean bend = i < route.pointCount();
			double x = bend ? route.getPoint(i).getX() : 300, y = bend ? route.getPoint(i).getY() : 200;
			assertTrue(x == px || y == py, "segment " + i);
			px = x;
			py = y;
		}
	}

	@Test
	void connectBendsHalfWayAndAdjustKeepsSegmentsOrthogonal() {
		connect(canvas, route, 50, 50, true);
		// The route is 250 across and 150 down, so it goes sideways first and turns at the x
		// midpoint (50+300)/2 = 175.
		assertPoints(route, 175, 50, 175, 200);
		adjustBend(route, 0, 170, 60);
		assertEquals(170, route.getPoint(0).getX());
		assertOrthogonal();
		adjustBend(route, 1, 190, 210);
		assertEquals(190, route.getPoint(1).getX());
		assertOrthogonal();
		canvas.setSnapping(true);
		canvas.setGridSize(20);
		RoutePath snapped = route(300, 200);
		connect(canvas, snapped, 50, 50, true);
		// On a 20 grid the midpoint 175 is 5 below 180 and 15 above 160, so it snaps to 180.
		assertPoints(snapped, 180, 50, 180, 200);
	}

	@Test
	void snappingRoundsToNearestGridLineOnBothAxes() {
		canvas.setSnapping(true);
		RoutePath wide = route(280, 200);
		connect(canvas, wide, 280, 200, false);
		// The midpoint (50+280)/2 = 165 lands on 170 on the default grid; the tall route's y
		// midpoint 171.5 lands on 170 too.
		assertPoints(wide, 170, 50, 170, 200);
		RoutePath tall = route(110, 293);
		connect(canvas, tall, 110, 293, false);
		assertPoints(tall, 50, 170, 110, 170);
	}

	@Test
	void modeNoneReportsTheAlignmentBothUsesAndChangesNothing() {
		assertEquals(MODE_FIRST, connectMode(canvas, route, 50, 50, true, MODE_NONE));
		assertEquals(0, route.pointCount());
		RoutePath tall = route(110, 293);
		// 60 across and 243 down goes vertical first; the 150 by 150 case shows that a tie also
		// gives MODE_SECOND.
		assertEquals(MODE_SECOND, connectMode(canvas, tall, 50, 50, true, MODE_NONE));
		assertEquals(MODE_SECOND, connectMode(canvas, route(200, 200), 50, 50, true, MODE_NONE));
		connect(canvas, tall, 50, 50, true);
		assertPoints(tall, 50, 171.5, 110, 171.5);
		connect(canvas, route, 50, 200, true);
		// Start and target share y 200, so one straight segment needs no bend.
		assertEquals(0, route.pointCount());
		route.setPosition(50, 120);
		route.setPosition(175, 120);
		route.setPosition(175, 200);
		assertEquals(MODE_FIRST, connectMode(canvas, route, 40, 50, true, MODE_NONE));
		assertEquals(MODE_SECOND, connectMode(canvas, route, 310, 210, false, MODE_NONE));
		assertPoints(route, 50, 120, 175, 120, 175, 200);
		assertEquals(MODE_FIRST, connectMode(canvas, route, 40, 50, true, MODE_BOTH));
		assertEquals(MODE_SECOND, connectMode(canvas, route, 310, 210, false, MODE_BOTH));
		// MODE_BOTH moves the bend beside each moved end: the first takes the new start x 40, and
		// the last takes the new end y 210.
		assertPoints(route, 40, 120, 175, 120, 175, 210);
		RoutePath one = route(300, 200);
		one.setPosition(50, 200);
		connect(canvas, one, 40, 50, true);
		// A lone bend takes its x from the start and keeps y 200, giving (40,50), (40,200),
		// (300,200).
		assertPoints(one, 40, 200);
	}

	@Test
	void adjustBendMovesNeighboursAlongTheirSegments() {
		route.setPosition(150, 50);
		route.setPosition(150, 120);
		route.setPosition(220, 120);
		route.setPosition(220, 200);
		adjustBend(route, 1, 160, 130);
		// Moving bend 1 to (160,130) slides bend 0 along its vertical segment to x 160 and bend 2
		// along its horizontal one to y 130.
		assertPoints(route, 160, 50, 160, 130, 220, 130, 220, 200);
	}
}
