/*
 * Walks a copy of the given edge list, so adding or removing edges during the walk doesn't disturb
 * it; call ok before edge.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks over a snapshot of edges, so the graph may change during the walk.
 */
public final class EdgeCursor {
	private final List edges;
	private int index;

	EdgeCursor(List edges) {
		this.edges = new ArrayList(edges);
	}

	public boolean ok() {
		return index < edges.size();
	}

	public void next() {
		index++;
	}

	/**
	 * Past the end, ArrayList.get throws IndexOutOfBoundsException.
	 */
	public Edge edge() {
		return (Edge) edges.get(index);
	}
}
