/*
 * Keeps an undo history as one list split by cursor: edits before it are done, and edits from it
 * on can be redone. push drops the redo tail, appends, then trims from the front while the list is
 * over the limit, moving cursor back with each removal so it still points past the same edit.
 * nextUndo and nextRedo only move the cursor and return the edit; running its undo or redo is left
 * to the caller.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A bounded list of edits with a cursor between those done and those undone.
 */
public class CommandStack {
	private final List edits = new ArrayList();
	/**
	 * The number of edits that are done; the ones after it can be redone.
	 */
	private int cursor;
	private int limit = Integer.MAX_VALUE;

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getLimit() {
		return limit;
	}

	/**
	 * Adds an edit, dropping the edits that could have been redone, then the oldest ones past
	 * the limit.
	 */
	public void push(Object edit) {
		while (edits.size() > cursor) edits.remove(edits.size() - 1);
		edits.add(edit);
		cursor++;
		// With limit 2 and three done edits, size 3 and cursor 3 become size 2 and cursor 2.
		while (edits.size() > limit) {
			edits.remove(0);
			cursor--;
		}
	}

	public boolean canUndo() {
		return cursor > 0;
	}

	public boolean canRedo() {
		return cursor < edits.size();
	}

	/**
	 * Steps back over the last done edit and returns it, or null when there is none.
	 */
	public UndoableEdit nextUndo() {
		return canUndo() ? (UndoableEdit) edits.get(--cursor) : null;
	}

	/**
	 * Steps over the next undone edit and returns it, or null when there is none.
	 */
	public UndoableEdit nextRedo() {
		return canRedo() ? (UndoableEdit) edits.get(cursor++) : null;
	}

	/**
	 * The edit the next undo reverts, or null.
	 */
	public Object current() {
		return canUndo() ? edits.get(cursor - 1) : null;
	}

	public boolean contains(Object edit) {
		return edits.contains(edit);
	}
}
