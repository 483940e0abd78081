/*
 * The base for drag helpers that snap a point. Subclasses build Candidate lists, and selectNudge
 * keeps the heaviest candidate per axis, moves that coordinate and remembers the winners for
 * paint. Call prepare before each nudge so hints from the previous one are dropped; reset also
 * forgets the origin. The ActionContext supplies the model and can be swapped.
 */
package app.editor;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.geom.Point;
import app.graph.NodeCursor;

/**
 * Snaps a dragged point to candidates and paints the hints of the chosen ones.
 */
public abstract class LayoutBase {
	/**
	 * How near, in screen units, a candidate must be to be snapped to.
	 */
	static final double SNAP_DISTANCE = 5.0;

	private ActionContext context;
	private Point origin;
	/**
	 * The candidates the last nudge chose, at most one per axis.
	 */
	private final List chosen = new ArrayList();

	protected LayoutBase(ActionContext context) {
		this.context = context;
	}

	public ActionContext getContext() {
		return context;
	}

	public void setContext(ActionContext context) {
		this.context = context;
	}

	public Point getOrigin() {
		return origin;
	}

	public void setOrigin(Point origin) {
		this.origin = origin;
	}

	/**
	 * Forgets the origin and the chosen candidates.
	 */
	public void reset() {
		origin = null;
		clearState();
	}

	/**
	 * Forgets the chosen candidates.
	 */
	protected void clearState() {
		chosen.clear();
	}

	/**
	 * Readies a nudge: the candidates of the last one are dropped.
	 */
	protected void prepare() {
		clearState();
	}

	/**
	 * Adds the model's nodes that are not in the selection to others.
	 */
	protected void collectOtherNodes(Collection selection, List others) {
		// The node cursor walks the whole model, and contains is called once per node, so a List
		// selection makes this quadratic.
		for (NodeCursor nc = context.getModel().nodes(); nc.ok(); nc.next()) {
			if (!selection.contains(nc.node())) others.add(nc.node());
		}
	}

	/**
	 * Whether the box takes part in snapping.
	 */
	protected boolean accepts(RouteOptions box) {
		// Only a missing box is rejected here; subclasses may narrow this.
		return box != null;
	}

	protected double getSnapDistance() {
		return SNAP_DISTANCE;
	}

	/**
	 * Moves each coordinate of the point to the value of the heaviest candidate for its axis,
	 * and keeps those candidates.
	 */
	protected Point selectNudge(List candidates, Point point) {
		// The comparison is strictly greater, so on a tie the first candidate wins. Example: x
		// weights 2, 5, 5 pick the first 5.
		Candidate bestX = Candidate.NONE;
		Candidate bestY = Candidate.NONE;
		for (Iterator it = candidates.iterator(); it.hasNext();) {
			Candidate candidate = (Candidate) it.next();
			if (candidate.horizontal) {
				if (candidate.getWeight() > bestX.getWeight()) bestX = candidate;
			} else if (candidate.getWeight() > bestY.getWeight()) {
				bestY = candidate;
			}
		}
		// Clearing first keeps at most one winner per axis. An axis with no candidate keeps the
		// point's own coordinate.
		chosen.clear();
		double x = point.x;
		double y = point.y;
		if (bestX != Candidate.NONE) {
			chosen.add(bestX);
			x = bestX.value;
		}
		if (bestY != Candidate.NONE) {
			chosen.add(bestY);
			y = bestY.value;
		}
		// This returns a new point and leaves the caller's point unchanged.
		return new Point(x, y);
	}

	protected void drawLine(Graphics2D g, double x1, double y1, double x2, double y2) {
		g.draw(new Line2D.Double(x1, y1, x2, y2));
	}

	/**
	 * Paints the hints of the chosen candidates.
	 */
	public void paint(Graphics2D g) {
		// Hints are painted in the order chosen: x first, then y.
		for (Iterator it = chosen.iterator(); it.hasNext();) {
			((Candidate) it.next()).hint.paint(g);
		}
	}
}
