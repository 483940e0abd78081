/*
 * Draws and bounds a size-match hint by handing each node to LabelPlacer's static side helpers. It
 * covers every node in the SweepEvent and then the moving node. The view is read again through the
 * placer's context on each call, so the hint follows the current model.
 */
package app.editor;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import app.graph.Node;

/**
 * The hint for a size match: marks the sides of the boxes of the event's size and of the
 * moving box.
 */
final class Adjuster implements Paintable {
	private final LabelPlacer placer;
	private final SweepEvent event;
	private final boolean horizontal;
	private final Node node;

	Adjuster(LabelPlacer placer, SweepEvent event, boolean horizontal, Node node) {
		this.placer = placer;
		this.event = event;
		this.horizontal = horizontal;
		this.node = node;
	}

	public void paint(Graphics2D graphics) {
		GraphView view = placer.getContext().getModel();
		// The event's node list is raw, so each entry is cast to Node.
		for (int i = 0; i < event.nodes.size(); i++) {
			LabelPlacer.drawSide(placer, graphics, view, (Node) event.nodes.get(i), horizontal);
		}
		LabelPlacer.drawSide(placer, graphics, view, node, horizontal);
	}

	public Rectangle2D getBounds() {
		GraphView view = placer.getContext().getModel();
		// The bounds start from the moving node's side, and each event node's side is then added
		// to that same rectangle.
		Rectangle2D bounds = LabelPlacer.getSideBounds(placer, view, node, horizontal);
		for (int i = 0; i < event.nodes.size(); i++) {
			bounds.add(LabelPlacer.getSideBounds(placer, view, (Node) event.nodes.get(i), horizontal));
		}
		return bounds;
	}
}
