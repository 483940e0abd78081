/*
 * Holds no state; toString returns a fixed description.
 */
package app.editor;

final class SloppyPaintingOffState
 {
 	public String toString() {
 		return "sloppy rect painting off";
 	}
}
