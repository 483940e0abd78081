/*
 * Makes counterparts as fresh nodes and edges in the target graph, copying nothing from the
 * original.
 */
package app.editor;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;

/**
 * How a {@link RouteWorker} makes the counterpart of a node or an edge in a graph.
 */
class RouteStyle {
	Node copyNode(Node node, Graph target) {
		return target.createNode();
	}

	Edge copyEdge(Edge edge, Node start, Node end, Graph target) {
		return target.createEdge(start, end);
	}
}
