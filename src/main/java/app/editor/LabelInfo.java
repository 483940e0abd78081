/*
 * Pairs a box's minimum and maximum size as Bounds, set once at construction; RouteOptions carries
 * one per box.
 */
package app.editor;

import app.geom.Bounds;

/**
 * The size limits of a box; a null limit is no limit.
 */
public class LabelInfo {
	private final Bounds minSize;
	private final Bounds maxSize;

	public LabelInfo(Bounds minSize, Bounds maxSize) {
		this.minSize = minSize;
		this.maxSize = maxSize;
	}

	public Bounds getMinSize() {
		return minSize;
	}

	public Bounds getMaxSize() {
		return maxSize;
	}
}
