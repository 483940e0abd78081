/*
 * Checks LabelPlacer's snapping while node box B, at (50,100) and 60 by 40, is resized. Dragging
 * its right side can snap its width to another box's width, and dragging its top can snap to
 * another box's edge. Hints are checked by sampling pixels of a painted image.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.geom.Bounds;
import app.geom.Point;
import app.graph.Node;
import app.graph.NodeMap;

class LabelPlacerTest {
	GraphView view = new GraphView();
	Canvas canvas = new Canvas(view);
	Node b = box(50, 100, 60, 40);
	LabelPlacer placer = new LabelPlacer(canvas);

	Node box(double x, double y, double w, double h) {
		Node node = view.createNode();
		view.getBox(node).setFrame(x, y, w, h);
		return node;
	}

	/** Drags B's right side (handle 7) to x, or its top (handle 1) to y; gives the nudged coordinate. */
	double drag(int handle, double to) {
		RouteOptions r = view.getBox(b);
		NodeMap start = new NodeMap();
		start.put(b, new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight()));
		boolean side = handle == 7;
		// The press point is the handle's own spot: the middle of the right side for handle 7, or
		// of the top for handle 1.
		placer.initLayout(side ? new Point(r.getX() + r.getWidth(), r.getCenterY()) : new Point(r.getCenterX(), r.getY()), List.of(b), start);
		Point p = placer.nudgePoint(side ? new Point(to, r.getCenterY()) : new Point(r.getCenterX(), to), (byte) handle, false, false);
		return side ? p.x : p.y;
	}

	/** Paints the placer shifted down by 20. */
	BufferedImage paint() {
		BufferedImage image = new BufferedImage(200, 400, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.translate(0, 20);
		placer.paint(g);
		g.dispose();
		return image;
	}

	@Test
	void resizeSnapsToOtherWidthAndSideAndPaintsHint() {
		box(0, 0, 100, 50);
		// A right side at 147 gives width 97; the other box is 100 wide, so the side snaps to 50 +
		// 100 = 150.
		assertEquals(150, drag(7, 147));
		// Row 15 minus the 20 shift is y -5, just above the other box, where the hint is drawn.
		assertNotEquals(0, paint().getRGB(50, 15));
		// The top at 53 moves to 50, the other box's bottom edge.
		assertEquals(50, drag(1, 53));
	}

	@Test
	void sweepWeighsSizesJustAboveAndBelowAndMergesEqualOnes() {
		box(0, 0, 100, 50);
		box(0, 200, 100, 20);
		box(0, 240, 96, 20);
		box(0, 280, 103, 20);
		box(0, 320, 96, 20);
		// Width 98.5 is 1.5 from 100 but 2.5 from 96, so 100 wins; both 100-wide boxes are hinted
		// as one size, and the 96-wide one is not.
		assertEquals(150, drag(7, 148.5));
		BufferedImage image = paint();
		assertNotEquals(0, image.getRGB(50, 15));
		assertNotEquals(0, image.getRGB(50, 215));
		assertEquals(0, image.getRGB(50, 255));
		// Width 97.5 is now nearer 96, so the hints move to the 96-wide boxes at y 240 and 320.
		assertEquals(146, drag(7, 147.5));
		image = paint();
		assertNotEquals(0, image.getRGB(50, 255));
		assertNotEquals(0, image.getRGB(50, 335));
		assertEquals(0, image.getRGB(50, 15));
		// 104.5 snaps to 103, and 92 still snaps to 96, 4 away.
		assertEquals(153, drag(7, 154.5));
		assertEquals(146, drag(7, 142));
	}

	@Test
	void snapNeedsReachAtZoomSidewaysOverlapAndRoomWithinLimits() {
		assertEquals(147, drag(7, 147));
		box(0, 0, 100, 50);
		canvas.setZoom(4);
		// At zoom 4 a 3 unit gap no longer snaps, while a 1 unit gap still does.
		assertEquals(147, drag(7, 147));
		assertEquals(53, drag(1, 53));
		assertEquals(0, paint().getRGB(50, 15));
		assertEquals(150, drag(7, 149));
		assertEquals(149, placer.nudgePoint(new Point(149, 140), (byte) 5, true, false).x);
		assertEquals(0, paint().getRGB(50, 15));
		assertEquals(50, drag(1, 51));
		canvas.setZoom(1);
		RouteOptions r = view.getBox(b);
		r.setLabelInfo(new LabelInfo(null, new Bounds(98, 1000)));
		// Each of these label settings blocks the snap; the last pair allows it again.
		assertEquals(147, drag(7, 147));
		r.setLabelInfo(new LabelInfo(new Bounds(95, 10), null));
		assertEquals(147, drag(7, 147));
		r.setLabelInfo(new LabelInfo(null, new Bounds(1000, 88)));
		assertEquals(53, drag(1, 53));
		r.setLabelInfo(new LabelInfo(new Bounds(90, 10), new Bounds(200, 200)));
		assertEquals(150, drag(7, 147));
		assertEquals(50, drag(1, 53));
		// Moved to span x 100 to 160, B no longer overlaps the other box's 0 to 100 sideways, so
		// the top stays at 53.
		r.setFrame(100, 100, 60, 40);
		assertEquals(53, drag(1, 53));
	}
}
