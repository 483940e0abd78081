package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A directed graph of {@link Node}s and {@link Edge}s. Removed elements keep their ends and
 * adjacency, so they can be reinserted later.
 */
public class Graph {
	final List nodes = new ArrayList();
	final List edges = new ArrayList();

	public Node createNode() {
		Node node = new Node(this);
		nodes.add(node);
		return node;
	}

	public Edge createEdge(Node start, Node end) {
		Edge edge = new Edge(this, start, end);
		edges.add(edge);
		start.edges.add(edge);
		if (end != start) end.edges.add(edge);
		return edge;
	}

	/**
	 * Removes the node and, before it, the edges at it that are still in this graph.
	 */
	public void removeNode(Node node) {
		for (EdgeCursor ec = node.edges(); ec.ok(); ec.next()) {
			removeEdge(ec.edge());
		}
		if (nodes.remove(node)) node.owner = null;
	}

	public void removeEdge(Edge edge) {
		if (edges.remove(edge)) edge.owner = null;
	}

	public void reInsertNode(Node node) {
		node.owner = this;
		nodes.add(node);
	}

	public void reInsertEdge(Edge edge) {
		edge.owner = this;
		edges.add(edge);
	}

	public NodeCursor nodes() {
		return new NodeCursor(nodes);
	}

	public int nodeCount() {
		return nodes.size();
	}
}
