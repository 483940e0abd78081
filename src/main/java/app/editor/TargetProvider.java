package app.editor;

/**
 * Provides a target.
 */
public interface TargetProvider {
	/**
	 * Return the target.
	 */
	Target getTarget();
}
