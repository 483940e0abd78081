/*
 * Mixed list of nodes and edges that hands out typed cursors. Each cursor filters by runtime type,
 * keeps list order and skips anything else.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of graph elements, nodes or edges.
 */
public class EdgeSet extends ArrayList {
	/**
	 * The nodes of this list, in order.
	 */
	public NodeCursor cursor() {
		return new NodeCursor(elementsOf(Node.class));
	}

	/**
	 * The edges of this list, in order.
	 */
	public EdgeCursor edges() {
		return new EdgeCursor(elementsOf(Edge.class));
	}

	/**
	 * Builds a fresh list, which the cursor constructor then copies again.
	 */
	private List elementsOf(Class type) {
		List list = new ArrayList();
		for (int i = 0; i < size(); i++) {
			if (type.isInstance(get(i))) list.add(get(i));
		}
		return list;
	}
}
