/*
 * Walks a copy of the given node list, so the graph may change during the walk; call ok before
 * node.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks over a snapshot of nodes, so the graph may change during the walk.
 */
public final class NodeCursor {
	private final List nodes;
	private int index;

	NodeCursor(List nodes) {
		this.nodes = new ArrayList(nodes);
	}

	public boolean ok() {
		return index < nodes.size();
	}

	public void next() {
		index++;
	}

	public Node node() {
		// Past the end, ArrayList.get throws IndexOutOfBoundsException.
		return (Node) nodes.get(index);
	}
}
