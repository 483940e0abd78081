/*
 * A snapping option on one axis, holding a target value, a weight, and the hint painted when it
 * wins.
 */
package app.editor;

/**
 * A value a point may be snapped to on one axis, weighed, with the hint that shows it.
 */
final class Candidate {
	/**
	 * This is the starting best in selectNudge. Its weight of 0 means only a candidate with
	 * positive weight can replace it.
	 */
	static final Candidate NONE = new Candidate(0.0, null, false, 0.0);

	final double weight;
	final Paintable hint;
	final boolean horizontal;
	final double value;

	private Candidate(double weight, Paintable hint, boolean horizontal, double value) {
		this.weight = weight;
		this.hint = hint;
		this.horizontal = horizontal;
		this.value = value;
	}

	/**
	 * A candidate for x when horizontal, else for y.
	 */
	static Candidate create(double weight, Paintable hint, boolean horizontal, double value) {
		return new Candidate(weight, hint, horizontal, value);
	}

	double getWeight() {
		return weight;
	}
}
