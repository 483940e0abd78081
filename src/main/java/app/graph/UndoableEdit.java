/*
 * Revert and reapply pair, the type CommandStack hands back from nextUndo and nextRedo.
 */
package app.graph;

/**
 * A change that can be reverted and applied again.
 */
public interface UndoableEdit {
	void undo();

	void redo();
}
