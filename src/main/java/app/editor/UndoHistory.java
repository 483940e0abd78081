/*
 * Keeps undoable edits on a command stack whose limit is 40 unless setCapacity changes it. add
 * pushes an edit, and undo and redo take the next edit from the stack and apply it here.
 */
package app.editor;

class UndoHistory
{
    app.graph.CommandStack history;

    public UndoHistory() {
        this.history = new app.graph.CommandStack();
        this.history.setLimit(40);
    }

    public void setCapacity(final int capacity) {
        this.history.setLimit(capacity);
    }

    public int getCapacity() {
        return this.history.getLimit();
    }

    public void add(final app.graph.UndoableEdit edit) {
        this.history.push(edit);
    }

    public boolean canUndo() {
        return this.history.canUndo();
    }

    public boolean canRedo() {
        return this.history.canRedo();
    }

    public void undo() {
        final app.graph.UndoableEdit edit = this.history.nextUndo();
        // If the stack returns null, undo does nothing.
        if (edit != null) {
            edit.undo();
        }
    }

    public void redo() {
        final app.graph.UndoableEdit edit = this.history.nextRedo();
        // If the stack returns null, redo does nothing.
        if (edit != null) {
            edit.redo();
        }
    }

    public Object getCurrent() {
        return this.history.current();
    }

    public boolean contains(final Object o) {
        return this.history.contains(o);
    }
}
