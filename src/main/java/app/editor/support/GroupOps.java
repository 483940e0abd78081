/*
 * Tracks group state per node in three private collections: a set of group nodes, a map from node
 * to its saved inner graph, and a map from node to its parent group. restoreData, makeGroup and
 * clearGroup each remove the node from the one collection they don't fill, so a node is never both
 * a group and a holder of saved data. Parent links are kept apart from that state and change only
 * through reparent.
 */
package app.editor.support;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.graph.EdgeSet;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;

/**
 * The group state of a view's nodes: a node is normal, holds saved group data (its inner
 * graph), or is a group; and each node may have a parent group.
 */
public class GroupOps {
	private final Set groups = new HashSet();
	private final Map data = new HashMap();
	private final Map parents = new HashMap();

	public boolean isGroupNode(Node node) {
		return groups.contains(node);
	}

	public boolean hasGroupData(Node node) {
		return data.containsKey(node);
	}

	/**
	 * The node's saved inner graph, or null.
	 */
	public Graph captureData(Node node) {
		return (Graph) data.get(node);
	}

	/**
	 * Makes the node hold the given saved data instead of being a group.
	 */
	public void restoreData(Node node, Graph graph) {
		groups.remove(node);
		data.put(node, graph);
	}

	/**
	 * Makes the node normal.
	 */
	public void clearGroup(Node node) {
		groups.remove(node);
		data.remove(node);
	}

	/**
	 * Makes the node a group; saved data it held becomes the group's content.
	 */
	public void makeGroup(Node node) {
		data.remove(node);
		groups.add(node);
	}

	/**
	 * The group holding the node, or null.
	 */
	public Node getParent(Node node) {
		return (Node) parents.get(node);
	}

	/**
	 * Moves the nodes of the set into the given group, or out of any group for null.
	 */
	public void reparent(EdgeSet nodes, Node group) {
		for (NodeCursor nc = nodes.cursor(); nc.ok(); nc.next()) {
			// The cursor yields only the node entries of the set, so edges in it are skipped. A
			// null group removes the link, and getParent then returns null.
			if (group == null) parents.remove(nc.node()); else parents.put(nc.node(), group);
		}
	}
}
