package app.editor;

/**
 * An edit that an {@link UndoHistory} can undo and redo.
 */
abstract class EditCommand implements app.graph.UndoableEdit {
}
