/*
 * Doubly linked list with first and last ends and a size count. The insert methods link without
 * comparing, so ascending order holds only if callers insert at the spot find returns. find scans
 * upward from the smallest value, so a lookup is linear in size.
 */
package app.util;

/**
 * {@link Comparable} values kept in ascending order.
 */
public final class SweepTree {
	private TreeNode first;
	private TreeNode last;
	private int size;

	public int size() {
		return size;
	}

	/**
	 * The node of the largest value, or null.
	 */
	public TreeNode last() {
		return last;
	}

	/**
	 * The lowest node whose value is above the given one, or null.
	 */
	public TreeNode find(Object value) {
		for (TreeNode node = first; node != null; node = node.higher) {
			// Strictly greater, so a value inserted before the returned node lands after any
			// values equal to it.
			if (((Comparable) node.value).compareTo(value) > 0) return node;
		}
		return null;
	}

	public TreeNode addFirst(Object value) {
		TreeNode node = new TreeNode(value);
		link(null, node, first);
		return node;
	}

	/**
	 * Puts the value just below the given node.
	 */
	public TreeNode insertBefore(TreeNode above, Object value) {
		TreeNode node = new TreeNode(value);
		link(above.lower, node, above);
		return node;
	}

	/**
	 * Puts the value just above the given node.
	 */
	public TreeNode insertAfter(TreeNode below, Object value) {
		TreeNode node = new TreeNode(value);
		link(below, node, below.higher);
		return node;
	}

	private void link(TreeNode lower, TreeNode node, TreeNode higher) {
		node.lower = lower;
		node.higher = higher;
		// A null neighbour makes the node the new first or last.
		if (lower == null) first = node; else lower.higher = node;
		if (higher == null) last = node; else higher.lower = node;
		size++;
	}
}
