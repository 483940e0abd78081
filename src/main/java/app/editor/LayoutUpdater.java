/*
 * Grows group boxes to cover their member nodes. For each node in the set that has a parent, the
 * parent's box becomes the union of its current box and the node's box. Groups only grow, and only
 * the direct parent is handled; a grandparent grows only if the parent is also in the set.
 */
package app.editor;

import java.awt.geom.Rectangle2D;

import app.editor.support.GroupOps;
import app.graph.EdgeSet;
import app.graph.Node;
import app.graph.NodeCursor;

/**
 * Fits groups around the nodes they hold.
 */
final class LayoutUpdater {
	private LayoutUpdater() {
	}

	/**
	 * Grows the box of each group that holds one of the nodes until it encloses that node's box.
	 */
	static void update(GraphView view, EdgeSet nodes) {
		GroupOps grouping = view.groupOps();
		for (NodeCursor nc = nodes.cursor(); nc.ok(); nc.next()) {
			Node group = grouping.getParent(nc.node());
			if (group == null) continue;
			RouteOptions box = view.getBox(nc.node());
			RouteOptions groupBox = view.getBox(group);
			Rectangle2D fit = new Rectangle2D.Double(groupBox.getX(), groupBox.getY(), groupBox.getWidth(), groupBox.getHeight());
			// Example: a group at 0,0 sized 50 by 50 with a member at 40,40 sized 20 by 20 becomes
			// 0,0 sized 60 by 60.
			fit.add(new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight()));
			groupBox.setFrame(fit.getX(), fit.getY(), fit.getWidth(), fit.getHeight());
		}
	}
}
