/*
 * Stores nodes and edges in lists and keeps each node's incidence list in step with them. Removal
 * clears an element's owner but keeps its ends, and removeNode leaves the node's edges listed at
 * both ends, so reInsertNode followed by reInsertEdge can put them back.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A directed graph of {@link Node}s and {@link Edge}s. Removed elements keep their ends, and a
 * removed node keeps its edges, so they can be reinserted later.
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
		// A self-loop is listed only once at its node.
		if (end != start) end.edges.add(edge);
		return edge;
	}

	/**
	 * Removes the node and the edges at it that are in this graph; they stay at the node, so
	 * they can be reinserted with it.
	 */
	public void removeNode(Node node) {
		for (EdgeCursor ec = node.edges(); ec.ok(); ec.next()) {
			// Only edges still in this graph are detached, and unlike with removeEdge they stay in
			// both ends' lists.
			if (edges.remove(ec.edge())) ec.edge().owner = null;
		}
		if (nodes.remove(node)) node.owner = null;
	}

	/**
	 * Removes the edge from this graph and from its ends.
	 */
	public void removeEdge(Edge edge) {
		if (edges.remove(edge)) {
			edge.owner = null;
			edge.start().edges.remove(edge);
			edge.end().edges.remove(edge);
		}
	}

	public void reInsertNode(Node node) {
		node.owner = this;
		nodes.add(node);
	}

	public void reInsertEdge(Edge edge) {
		edge.owner = this;
		edges.add(edge);
		// The contains checks keep an edge that stayed listed after removeNode from being listed
		// twice.
		if (!edge.start().edges.contains(edge)) edge.start().edges.add(edge);
		if (!edge.end().edges.contains(edge)) edge.end().edges.add(edge);
	}

	public NodeCursor nodes() {
		return new NodeCursor(nodes);
	}

	public int nodeCount() {
		return nodes.size();
	}
}
