/*
 * Checks how a ChildLayout carrying one edge and an EdgeRerouter carrying a node set copy elements
 * of graph g1 into other graphs through a shared RouteFactory, which maps each element to its
 * counterpart per target graph. Repeated calls must copy nothing twice, removed counterparts must
 * be reinserted, and a counterpart owned by another graph must be replaced by a fresh copy.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeSet;

class RouteCopyTest {
	final RouteFactory f = new RouteFactory();
	final Graph g1 = new Graph(), g2 = new Graph(), g3 = new Graph();
	final Node u = g1.createNode(), v = g1.createNode(), w = g1.createNode();
	final Edge e = g1.createEdge(u, v);

	/**
	 * Counts each edge once, at its start, among the nodes now in g; an edge still listed at a
	 * node after removal counts too if its start is in g.
	 */
	static int edgeCount(Graph g) {
		int n = 0;
		for (NodeCursor nc = g.nodes(); nc.ok(); nc.next())
			for (EdgeCursor ec = nc.node().edges(); ec.ok(); ec.next())
				if (ec.edge().start() == nc.node()) n++;
		return n;
	}

	/**
	 * The counterpart in g of g1's node n, as the factory maps it.
	 */
	Node node(Node n, Graph g) {
		return RouteFactory.mapNode(f, g1, n, g);
	}

	EdgeRerouter rerouter() {
		NodeSet set = new NodeSet();
		set.add(u);
		set.add(v);
		set.add(w);
		return new EdgeRerouter(f, g1, set);
	}

	@Test
	void relayoutCopiesEdgeOnce() {
		ChildLayout layout = new ChildLayout(f, g1, e);
		layout.relayout(g2);
		// A second relayout reuses the copies, so g2 still holds two nodes and one edge.
		layout.relayout(g2);
		Edge copy = RouteFactory.mapEdge(f, g1, e, g2);
		assertSame(g2, copy.owner());
		assertSame(node(u, g2), copy.start());
		assertSame(node(v, g2), copy.end());
		assertSame(g2, copy.start().owner());
		assertEquals(2, g2.nodeCount());
		assertEquals(1, edgeCount(g2));
	}

	@Test
	void createChildCarriesEdgeOn() {
		// The child's route stands for the copy, so the child's own child maps that copy, not e,
		// into g3.
		ChildLayout child = (ChildLayout) new ChildLayout(f, g1, e).createChild(g2);
		Edge copy = RouteFactory.mapEdge(f, g1, e, g2);
		assertSame(g2, copy.owner());
		assertSame(copy, child.route.getTarget().getElement());
		child.createChild(g3);
		Edge copy3 = RouteFactory.mapEdge(f, g2, copy, g3);
		assertSame(g3, copy3.owner());
		assertEquals(2, g3.nodeCount());
		assertEquals(1, edgeCount(g3));
	}

	@Test
	void attachCopiesNodesAndEdgeOnce() {
		EdgeRerouter r = rerouter();
		r.attach(g2);
		// Attaching twice still leaves three nodes and one edge.
		r.attach(g2);
		assertEquals(3, g2.nodeCount());
		assertEquals(1, edgeCount(g2));
		assertSame(g2, node(w, g2).owner());
		Edge copy = RouteFactory.mapEdge(f, g1, e, g2);
		assertSame(node(u, g2), copy.start());
		assertSame(node(v, g2), copy.end());
	}

	@Test
	void attachToOwnGraphReinsertsRemovedNodesAndEdge() {
		g1.removeNode(u);
		g1.removeNode(v);
		// Attaching to g1 itself brings back the removed originals, edge e included, instead of
		// copying them.
		rerouter().attach(g1);
		assertSame(g1, u.owner());
		assertSame(g1, v.owner());
		assertEquals(3, g1.nodeCount());
		assertSame(g1, e.owner());
	}

	@Test
	void createChildCollectsNewNodes() {
		EdgeRerouter child = (EdgeRerouter) rerouter().createChild(g2);
		assertSame(g2, child.source);
		// The counterparts keep the set's order u, v, w.
		assertEquals(java.util.List.of(node(u, g2), node(v, g2), node(w, g2)), child.nodeSet);
	}

	@Test
	void attachReinsertsKeepsOrCopiesCounterparts() {
		EdgeRerouter r = rerouter();
		r.attach(g2);
		Node u2 = node(u, g2), v2 = node(v, g2), w2 = node(w, g2);
		Edge e2 = RouteFactory.mapEdge(f, g1, e, g2);
		// reinsert: the removed counterparts come back, nothing is copied again
		g2.removeNode(u2);
		// Removing u2 also took e2 out of g2, but e2 stayed listed at u2 and v2, so both come back
		// without a new copy.
		r.attach(g2);
		assertSame(g2, u2.owner());
		assertSame(g2, e2.owner());
		assertSame(u2, node(u, g2));
		assertSame(e2, RouteFactory.mapEdge(f, g1, e, g2));
		assertEquals(3, g2.nodeCount());
		assertEquals(1, edgeCount(g2));
		// copy: a counterpart in another graph gets a new one; the removed edge whose start is
		// no longer the counterpart is routed anew instead of reinserted
		g2.removeNode(u2);
		Node foreign = g3.createNode();
		// Writes g2's route table directly, so the next attach finds u mapped to a node owned by
		// g3.
		RouteFactory.getRouteTable(f, g2).put(u, foreign);
		r.attach(g2);
		Node u3 = node(u, g2);
		assertNotSame(foreign, u3);
		assertSame(g2, u3.owner());
		assertNull(u2.owner());
		// The removed u2 and e2 stay out of g2.
		assertNull(e2.owner());
		Edge e3 = RouteFactory.mapEdge(f, g1, e, g2);
		assertSame(u3, e3.start());
		assertSame(v2, e3.end());
		// keep: v and w stay as they were
		assertSame(v2, node(v, g2));
		assertSame(w2, node(w, g2));
		assertEquals(3, g2.nodeCount());
		assertEquals(1, edgeCount(g2));
	}
}
