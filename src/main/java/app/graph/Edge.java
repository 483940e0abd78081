/*
 * Directed edge with fixed start and end nodes and an owner that Graph sets and clears.
 */
package app.graph;

/**
 * A directed edge of a {@link Graph}.
 */
public class Edge {
	Graph owner;
	private final Node start;
	private final Node end;

	Edge(Graph owner, Node start, Node end) {
		this.owner = owner;
		this.start = start;
		this.end = end;
	}

	/**
	 * The graph holding this edge, or null once it is removed.
	 */
	public Graph owner() {
		return owner;
	}

	public Node start() {
		return start;
	}

	public Node end() {
		return end;
	}

	/**
	 * The end opposite to the given one.
	 */
	public Node other(Node node) {
		// Any node other than start yields start; a self-loop returns its only node.
		return node == start ? end : start;
	}
}
