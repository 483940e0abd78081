/*
 * The base for routes carried between graphs. It holds the source graph and either an edge or a
 * node set. Every constructor leads to the private one, which makes a Target for the edge (null
 * when there is none) and returns it from a fixed TargetProvider.
 */
package app.editor;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.NodeSet;

/**
 * A route from a source graph: an edge or a set of nodes, and the {@link Target} it stands for.
 */
abstract class RouteBase implements ChildRoute {
	final Graph source;
	final Edge edge;
	final NodeSet nodeSet;
	final TargetProvider route;

	RouteBase(Graph source) {
		// With no node set given, an empty one is made, so nodeSet is never null.
		this(source, null, new NodeSet());
	}

	RouteBase(Graph source, Edge edge) {
		this(source, edge, new NodeSet());
	}

	RouteBase(Graph source, NodeSet nodes) {
		this(source, null, nodes);
	}

	private RouteBase(Graph source, Edge edge, NodeSet nodeSet) {
		this.source = source;
		this.edge = edge;
		this.nodeSet = nodeSet;
		// Made once per route, so every getTarget call returns this same Target.
		final Target target = new Target(edge);
		this.route = new TargetProvider() {
			public Target getTarget() {
				return target;
			}
		};
	}
}
