/*
 * Lets an action get its editor's view and ask that editor to relayout or repaint.
 */
package app.editor;

/**
 * The editor a {@link NodeGroupAction} works for, handed in by that editor.
 */
interface Context {
	GraphView getView();

	void updateLayout();

	void repaint();
}
