package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a {@link Graph}.
 */
public class Node {
	Graph owner;
	/**
	 * Every edge ever made at this node, removed ones included.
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
	 * The incoming and outgoing edges that share this node's owner, so a removed node still
	 * lists the edges removed with it.
	 */
	public EdgeCursor edges() {
		List list = new ArrayList();
		for (int i = 0; i < edges.size(); i++) {
			Edge edge = (Edge) edges.get(i);
			if (edge.owner == owner) list.add(edge);
		}
		return new EdgeCursor(list);
	}
}
