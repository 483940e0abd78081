package app.editor;

import java.util.HashSet;
import java.util.Set;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeSet;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeSet;
import app.model.RouteTable;

/**
 * Reroutes nodes and edges into another graph.
 */
final class EdgeRerouter extends RouteBase {

	private final RouteFactory factory;
	
	EdgeRerouter(RouteFactory factory, Graph graph) {
		super(graph);
		this.factory = factory;
	}

	
	EdgeRerouter(RouteFactory factory, Graph graph, NodeSet nodes) {
		super(graph, nodes);
		this.factory = factory;
	}
	
	
	/**
	 * Reroute the nodes and edges into the given graph.
	 */
	public void attach(Graph target) {
		// No child, so the worker gets no child node set.
		reroute(target, null);
	}


	public ChildRoute createChild(Graph target) {
		EdgeRerouter child = new EdgeRerouter(factory, target);
		reroute(target, child);
		return child;
	}

	
	/** 
	 * Reroute all of the elements in our node table into the given graph.
	 * Nodes and edges that cannot be reinserted are handed on to a
	 * RouteWorker.
	 */
	private void reroute(Graph target, EdgeRerouter child) {
		
		// Reroute nodes into the graph
		Set visited = new HashSet();
		NodeSet missingNodes = new NodeSet();
		for (NodeCursor nodeCursor = nodeSet.nodes(); nodeCursor.ok(); nodeCursor.next()) {
			Node node = nodeCursor.node();
			visited.add(node);
			// A mapped node without an owner is reinserted. One already in target needs nothing.
			// One owned by another graph, or no mapping at all, is left for the worker.
			Node mapped = RouteFactory.mapNode(factory, source, node, target);
			if (mapped != null) {
				if (mapped.owner() == null) {
					target.reInsertNode(mapped);
				} else if (mapped.owner() != target) missingNodes.add(node);
			} else {
				missingNodes.add(node);
			}		
		}

		// Reroute edges between visited nodes into the graph
		Set handled = new HashSet();
		EdgeSet missingEdges = new EdgeSet();
		for (NodeCursor nodeCursor = nodeSet.nodes(); nodeCursor.ok(); nodeCursor.next()) {
			for (EdgeCursor edgeCursor = nodeCursor.node().edges(); edgeCursor.ok(); edgeCursor.next()) {
				Edge edge = edgeCursor.edge();
				// Each edge is seen from both of its ends. handled stops a second pass, and edges
				// leading outside the node set are skipped.
				if (!handled.contains(edge) && visited.contains(edge.other(nodeCursor.node()))) {
					handled.add(edge);
					Edge mapped = RouteFactory.mapEdge(factory, source, edge, target);
					if (mapped != null) {
						if (mapped.owner() == null) {
							Node start = mapped.start();
							Node end = mapped.end();
							// An edge is reinserted only when both of its ends already belong to
							// target. Otherwise the worker routes it.
							if (start != null && start.owner() == target && end != null && end.owner() == target) {
								target.reInsertEdge(mapped);
							} else {
								missingEdges.add(edge);
							}
						} else if (mapped.owner() != target) missingEdges.add(edge);
					} else {
						missingEdges.add(edge);
					}		
				}
			}
		} 
			
		// Hand the remaining nodes and edges on to a worker.
		RouteTable table = RouteFactory.getRouteTable(factory, target);
		RouteStyle style = RouteFactory.getRouteStyle(factory, target);
		new RouteWorker(factory, table, style).route(source, missingNodes.nodes(), missingEdges.edges(), target, (child != null) ? child.nodeSet : null, null);
	}
}
