/*
 * Node list whose nodes method iterates over a snapshot copy.
 */
package app.graph;

import java.util.ArrayList;

/**
 * A list of nodes.
 */
public class NodeSet extends ArrayList {
	public NodeCursor nodes() {
		return new NodeCursor(this);
	}
}
