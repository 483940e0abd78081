/*
 * Adds per-node boxes, a selection, a focus node, group operations and a nested update counter to
 * Graph. getBox makes boxes lazily and keeps them, so callers change them in place. beginUpdate
 * and endUpdate must be paired, and only the end that brings the depth back to zero repaints every
 * registered canvas.
 */
package app.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.editor.support.GroupOps;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeIntMap;

/**
 * A graph with boxes, a selection, a focus node and groups, shown by {@link Canvas}es.
 */
public class GraphView extends Graph {
	private final Map boxes = new HashMap();
	private final Set selection = new HashSet();
	private final GroupOps groupOps = new GroupOps();
	/**
	 * This list is filled by the Canvas constructor and walked by repaint.
	 */
	final List canvases = new ArrayList();
	private Node focusNode;
	private int updateDepth;

	/**
	 * The node's box, made on first use at the origin with size 30 by 30.
	 */
	public RouteOptions getBox(Node node) {
		RouteOptions box = (RouteOptions) boxes.get(node);
		if (box == null) {
			box = new RouteOptions(0.0, 0.0, 30.0, 30.0);
			boxes.put(node, box);
		}
		return box;
	}

	public boolean isSelected(Node node) {
		return selection.contains(node);
	}

	public void setSelected(Node node, boolean selected) {
		// The selection is a Set, so selecting a node twice is the same as selecting it once.
		if (selected) selection.add(node); else selection.remove(node);
	}

	public void clearSelection() {
		selection.clear();
	}

	public Node focusNode() {
		return focusNode;
	}

	public void setFocusNode(Node node) {
		focusNode = node;
	}

	public GroupOps groupOps() {
		return groupOps;
	}

	public NodeIntMap newNodeIntMap() {
		return new NodeIntMap();
	}

	/**
	 * Starts a batch of changes; batches nest.
	 */
	public void beginUpdate() {
		updateDepth++;
	}

	/**
	 * Ends a batch of changes; the outermost end repaints.
	 */
	public void endUpdate() {
		// Example: begin, begin, end (depth 1, no repaint), end (depth 0, repaint). An extra end
		// leaves the depth below zero, and after that a balanced pair never brings it back to
		// zero.
		if (--updateDepth == 0) repaint();
	}

	/**
	 * Repaints the canvases showing this view.
	 */
	public void repaint() {
		for (int i = 0; i < canvases.size(); i++) {
			((Canvas) canvases.get(i)).updateView();
		}
	}
}
