/*
 * Graph node holding its owner and an incidence list that Graph edits directly.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a {@link Graph}.
 */
public class Node {
	Graph owner;
	/**
	 * The edges at this node; an edge removed on its own leaves it.
	 */
	final List edges = new ArrayList();

	Node(Graph owner) {
		this.owner = owner;
	}

	/**
	 * The graph holding this node, or null once it is removed.
	 */
	public Graph owner() {
		return owner;
	}

	/**
	 * The incoming and outgoing edges, those removed with a node included.
	 */
	public EdgeCursor edges() {
		// The cursor walks a copy, so callers may change the graph while iterating.
		return new EdgeCursor(edges);
	}
}
