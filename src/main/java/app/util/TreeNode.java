/*
 * Linked cell of a SweepTree that the tree links; next() steps toward smaller values, from last()
 * downward.
 */
package app.util;

/**
 * An entry of a {@link SweepTree}, linked to its neighbours.
 */
public final class TreeNode {
	final Object value;
	TreeNode lower;
	TreeNode higher;

	TreeNode(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * The neighbour one lower, or null.
	 */
	public TreeNode next() {
		return lower;
	}
}
