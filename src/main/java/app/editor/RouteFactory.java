/*
 * Maps a graph's elements to their counterparts in another graph through RouteTables, one per
 * target graph, made lazily. One RouteStyle is shared for all graphs. When source and target are
 * the same graph, an element maps to itself without any table. Otherwise even a plain lookup
 * creates the target's table, and an element with no recorded counterpart gives null.
 */
package app.editor;

import java.util.HashMap;
import java.util.Map;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.model.RouteTable;

/**
 * Keeps a {@link RouteTable} per graph, made on first use, and the {@link RouteStyle} that
 * routes into graphs use.
 */
class RouteFactory {
	/**
	 * This map is keyed by target graph.
	 */
	private final Map tables = new HashMap();
	private final RouteStyle style = new RouteStyle();

	static RouteTable getRouteTable(RouteFactory factory, Graph graph) {
		RouteTable table = (RouteTable) factory.tables.get(graph);
		if (table == null) {
			table = new RouteTable();
			factory.tables.put(graph, table);
		}
		return table;
	}

	static RouteStyle getRouteStyle(RouteFactory factory, Graph graph) {
		return factory.style;
	}

	/**
	 * The node itself when source is target, else its counterpart recorded for target, or null.
	 */
	static Node mapNode(RouteFactory factory, Graph source, Node node, Graph target) {
		return (Node) map(factory, source, node, target);
	}

	/**
	 * The edge itself when source is target, else its counterpart recorded for target, or null.
	 */
	static Edge mapEdge(RouteFactory factory, Graph source, Edge edge, Graph target) {
		return (Edge) map(factory, source, edge, target);
	}

	private static Object map(RouteFactory factory, Graph source, Object element, Graph target) {
		// A null result means nothing was recorded for this element in the target's table.
		return source == target ? element : getRouteTable(factory, target).get(element);
	}
}
