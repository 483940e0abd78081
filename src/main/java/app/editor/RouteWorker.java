/*
 * Copies parts of a graph into another and records each original-to-copy pair in one RouteTable.
 * The bulk route copies all nodes first, so edges can find their ends through
 * RouteFactory.mapNode. Edges whose ends have no counterpart in the target are skipped. The
 * single-edge route reuses an existing counterpart, makes missing end nodes through nodeIn, and
 * points the child route's Target at the result.
 */
package app.editor;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeSet;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeSet;
import app.model.RouteTable;

/**
 * Makes counterparts of nodes and edges in a graph and records them in that graph's table.
 */
class RouteWorker {
	private final RouteFactory factory;
	private final RouteTable table;
	private final RouteStyle style;

	RouteWorker(RouteFactory factory, RouteTable table, RouteStyle style) {
		this.factory = factory;
		this.table = table;
		this.style = style;
	}

	/**
	 * Makes a counterpart in target of each node, then of each edge whose ends have counterparts
	 * there. The new nodes go into childNodes and the new edges into childEdges, when given.
	 */
	void route(Graph source, NodeCursor nodes, EdgeCursor edges, Graph target, NodeSet childNodes, EdgeSet childEdges) {
		// This uses up both cursors. Nodes must come first because the edge loop looks up their
		// copies.
		for (; nodes.ok(); nodes.next()) {
			Node copy = style.copyNode(nodes.node(), target);
			table.put(nodes.node(), copy);
			if (childNodes != null) childNodes.add(copy);
		}
		for (; edges.ok(); edges.next()) {
			Edge edge = edges.edge();
			// mapNode reads the factory's table for target, so nodes copied above are found only
			// when that table is this worker's table.
			Node start = RouteFactory.mapNode(factory, source, edge.start(), target);
			Node end = RouteFactory.mapNode(factory, source, edge.end(), target);
			// The owner checks skip counterparts recorded for some other graph as well as missing
			// ones.
			if (start == null || start.owner() != target || end == null || end.owner() != target) continue;
			Edge copy = style.copyEdge(edge, start, end, target);
			table.put(edge, copy);
			if (childEdges != null) childEdges.add(copy);
		}
	}

	/**
	 * Gives the route's edge (the given one, else the target's) a counterpart in graph, reusing
	 * counterparts already there, and makes it the child route's target.
	 */
	void route(Edge edge, Target target, Graph graph, TargetProvider childRoute) {
		// A null edge means the route stands for its Target's element.
		Edge element = (edge != null) ? edge : (Edge) target.getElement();
		// An edge already in graph is its own counterpart.
		Edge copy = (element.owner() == graph) ? element : (Edge) table.get(element);
		// Missing or stale entries are replaced, and the new mapping overwrites the old one.
		if (copy == null || copy.owner() != graph) {
			copy = style.copyEdge(element, nodeIn(element.start(), graph), nodeIn(element.end(), graph), graph);
			table.put(element, copy);
		}
		if (childRoute != null) childRoute.getTarget().setElement(copy);
	}

	/**
	 * The node itself when it is in graph, else its recorded counterpart there, made when missing.
	 */
	private Node nodeIn(Node node, Graph graph) {
		// This uses the same reuse-or-copy rule as the single-edge route, so each end node is
		// copied at most once per graph.
		Node copy = (node.owner() == graph) ? node : (Node) table.get(node);
		if (copy == null || copy.owner() != graph) {
			copy = style.copyNode(node, graph);
			table.put(node, copy);
		}
		return copy;
	}
}
