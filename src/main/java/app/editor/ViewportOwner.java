/*
 * Wraps the canvas that a pan animation moves; the field is package-visible and can be reassigned.
 */
package app.editor;

/**
 * Holds the canvas a {@link PanAnimator} pans.
 */
class ViewportOwner {
	Canvas viewport;

	ViewportOwner(Canvas viewport) {
		this.viewport = viewport;
	}
}
