/*
 * Maps nodes to boxed ints in a HashMap; getInt returns 0 both for a node never put and for an
 * explicit 0.
 */
package app.graph;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps nodes to int values; a node without a value reads 0.
 */
public class NodeIntMap {
	private final Map values = new HashMap();

	public int getInt(Node node) {
		Integer value = (Integer) values.get(node);
		return value == null ? 0 : value.intValue();
	}

	public void put(Node node, int value) {
		values.put(node, Integer.valueOf(value));
	}
}
