/*
 * Exercises small editor parts on one GraphView with nodes f, g, a, b and c: NodeGroupAction,
 * which links the selection to the focus node f and regroups it, plus PanAnimator, ScrollRepeater,
 * PreviewPainter, NodeCollector and ScaledValue. context counts layout and repaint requests, so
 * the tests can check how many each action makes. g serves as the group and f as the focus node.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import app.graph.EdgeCursor;
import app.graph.EdgeSet;
import app.graph.Node;

class ViewPartsTest {
	final GraphView view = new GraphView();
	final Node f = view.createNode(), g = view.createNode();
	final Node a = view.createNode(), b = view.createNode(), c = view.createNode();
	int layouts, repaints;
	final Context context = new Context() {
		public GraphView getView() {
			return view;
		}

		public void updateLayout() {
			layouts++;
		}

		public void repaint() {
			repaints++;
		}
	};

	/**
	 * Clears first, so the selection is exactly the given nodes.
	 */
	void select(Node... nodes) {
		view.clearSelection();
		for (Node n : nodes) view.setSelected(n, true);
	}

	void group(Node... nodes) {
		EdgeSet set = new EdgeSet();
		set.addAll(List.of(nodes));
		// Makes g the parent of each given node.
		view.groupOps().reparent(set, g);
	}

	/** How many of F's edges end (into) or start (out of) at F. */
	int edgesAtF(boolean into) {
		int n = 0;
		for (EdgeCursor ec = f.edges(); ec.ok(); ec.next())
			if ((into ? ec.edge().end() : ec.edge().start()) == f) n++;
		return n;
	}

	@Test
	void groupActionLinksSelectionToFocusAndMovesItIntoMajorityGroup() {
		view.setFocusNode(f);
		view.getBox(f).setFrame(100, 100, 30, 30);
		group(a, b);
		select(a, b, c);
		new NodeGroupAction(context, true).actionPerformed(new ActionEvent(this, 0, "x"));
		// Direction true gives each of a, b and c an edge into f and none out of it.
		assertEquals(3, edgesAtF(true));
		assertEquals(0, edgesAtF(false));
		// Two of the three selected nodes sit in g and c in none, so f joins g.
		assertSame(g, view.groupOps().getParent(f));
		RouteOptions box = view.getBox(g);
		// g's box is grown to enclose f's frame, 100 to 130 on both axes.
		assertTrue(box.getX() <= 100 && box.getY() <= 100);
		assertTrue(box.getX() + box.getWidth() >= 130 && box.getY() + box.getHeight() >= 130);
		assertTrue(view.isSelected(f));
		// Afterwards only f stays selected.
		assertFalse(view.isSelected(a) || view.isSelected(b) || view.isSelected(c));
		assertEquals(1, layouts);
		assertEquals(1, repaints);
	}

	@Test
	void groupActionTiesDirectionAndMissingContext() {
		view.setFocusNode(f);
		group(a);
		select(a, c);
		new NodeGroupAction(context, false).actionPerformed(new ActionEvent(this, 0, "x"));
		// One selected node in g and one outside any group is a tie, and f gets no parent.
		assertNull(view.groupOps().getParent(f));
		// Direction false makes the edges start at f.
		assertEquals(2, edgesAtF(false));
		assertEquals(0, edgesAtF(true));
		// the event's source is used when it is a Context
		select(b);
		new NodeGroupAction(null, true).actionPerformed(new ActionEvent(context, 0, "x"));
		assertEquals(1, edgesAtF(true));
		// The second layout shows the action ran with the event's Context.
		assertEquals(2, layouts);
		// no context at all: nothing happens
		select(b);
		new NodeGroupAction(null, true).actionPerformed(new ActionEvent(this, 0, "x"));
		// With no context from either place there is no edge, the selection stays and no layout is
		// requested.
		assertEquals(1, edgesAtF(true));
		assertTrue(view.isSelected(b));
		assertEquals(2, layouts);
		// the focus node among the selection gets no edge to itself
		select(f, c);
		new NodeGroupAction(context, true).actionPerformed(new ActionEvent(this, 0, "x"));
		// Only c gains an edge into f, taking the count from 1 to 2, and f gets no edge to itself.
		assertEquals(2, edgesAtF(true));
		assertEquals(2, edgesAtF(false));
	}

	@Test
	void panAnimatorGlidesToTarget() throws Exception {
		// setCenter writes this list while the test reads it, so it has to tolerate concurrent
		// access.
		List<Point2D> seen = new CopyOnWriteArrayList<>();
		Canvas canvas = new Canvas(view) {
			public void setCenter(double x, double y) {
				super.setCenter(x, y);
				seen.add(new Point2D.Double(x, y));
			}
		};
		// The animation runs apart from the test, so the loop polls for up to three seconds until
		// the centre reaches (400,300).
		new PanAnimator(new ViewportOwner(canvas)).animateTo(400, 300, 0.25);
		long end = System.currentTimeMillis() + 3000;
		while (!canvas.getCenter().equals(new Point2D.Double(400, 300)) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		// The extra wait lets any late step arrive before checking that the last one is the
		// target.
		Thread.sleep(100);
		assertEquals(new Point2D.Double(400, 300), canvas.getCenter());
		// The first step is a quarter of the way from (0,0): 0.25 × 400 = 100 and 0.25 × 300 = 75.
		assertEquals(new Point2D.Double(100, 75), seen.get(0));
		assertTrue(seen.size() > 2);
		assertEquals(new Point2D.Double(400, 300), seen.get(seen.size() - 1));
	}

	List<MouseEvent> drags = new ArrayList<>();

	/**
	 * Records every drag the canvas delivers and primes the repeater with a drag at (12,34) to
	 * replay after each scroll.
	 */
	ScrollRepeater repeater(Canvas canvas) {
		canvas.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				drags.add(e);
			}
		});
		ScrollHost host = new ScrollHost();
		host.view = canvas;
		ScrollRepeater r = new ScrollRepeater(host);
		r.dragEvent = new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 12, 34, 1, false);
		return r;
	}

	@Test
	void scrollRepeaterScrollsAndReplaysDrag() {
		Canvas canvas = new Canvas(view);
		ScrollRepeater r = repeater(canvas);
		r.dx = 30;
		r.actionPerformed(new ActionEvent(this, 0, "x"));
		// dx 30 shifts the centre by 10 at zoom 1.
		assertEquals(new Point2D.Double(10, 0), canvas.getCenter());
		assertEquals(1, drags.size());
		MouseEvent e = drags.get(0);
		assertEquals(MouseEvent.MOUSE_DRAGGED, e.getID());
		// The replayed event keeps its id and coordinates.
		assertEquals(12, e.getX());
		assertEquals(34, e.getY());
	}

	@Test
	void scrollRepeaterZoomLegacyAndMissingParts() {
		Canvas canvas = new Canvas(view);
		canvas.setZoom(2);
		ScrollRepeater r = repeater(canvas);
		r.dy = 30;
		// The flag is static, so the finally block resets it even if the call throws, leaving
		// other tests unaffected.
		ScrollHost.setLegacyEvents(true);
		try {
			r.actionPerformed(new ActionEvent(this, 0, "x"));
		} finally {
			ScrollHost.setLegacyEvents(false);
		}
		// dy 30 at zoom 2 shifts the centre by 5, and in legacy mode the drag is still replayed.
		assertEquals(new Point2D.Double(0, 5), canvas.getCenter());
		assertEquals(1, drags.size());
		assertEquals(12, drags.get(0).getX());
		r.dragEvent = null;
		// Without a drag event nothing is replayed.
		r.actionPerformed(new ActionEvent(this, 0, "x"));
		assertEquals(1, drags.size());
		// A host with no canvas must not throw.
		new ScrollRepeater(new ScrollHost()).actionPerformed(new ActionEvent(this, 0, "x"));
	}

	@Test
	void painterCollectorAndScaledValue() {
		List<Object> args = new ArrayList<>();
		java.awt.Graphics2D gr = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		// paint hands its graphics and the box 0, 0, 1, 0 to the renderer.
		new PreviewPainter((gx, x, y, w, h) -> args.addAll(List.of(gx, x, y, w, h))).paint(gr);
		assertEquals(List.of(gr, 0.0, 0.0, 1.0, 0.0), args);
		ArrayList nodes = new ArrayList();
		NodeCollector collector = new NodeCollector(null, nodes);
		collector.visitNode(a);
		collector.visitNode(b);
		collector.visitNode(a);
		// The collector appends every visit in order, repeats included.
		assertEquals(List.of(a, b, a), nodes);
		ScaledValue value = new ScaledValue(2.5);
		value.setValue(4);
		// 4 times the factor 2.5 gives 10.
		assertEquals(10.0, value.getScaledValue());
	}
}
