/*
 * Holds one size value from a sweep and the nodes whose boxes have that size. compareTo orders
 * events by position alone, so two events with equal sizes compare as equal.
 */
package app.editor;

import java.util.ArrayList;
import java.util.List;

/**
 * A size in a sweep and the nodes whose boxes have it; ordered by that size.
 */
final class SweepEvent implements Comparable {
	final double position;
	final List nodes = new ArrayList();

	SweepEvent(double position) {
		this.position = position;
	}

	public int compareTo(Object other) {
		return Double.compare(position, ((SweepEvent) other).position);
	}
}
