/*
 * Checks UndoHistory's order and capacity with edits that log their calls, and GroupStateEdit's
 * switching between the group state recorded when it is made and the state found when it is
 * undone.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.editor.support.GroupOps;
import app.graph.Graph;
import app.graph.Node;
import app.graph.UndoableEdit;

class UndoHistoryTest {
	final List<String> log = new ArrayList<>();

	/**
	 * Logs u or r plus the id, so the log shows which edits ran and in what order.
	 */
	UndoableEdit edit(String id) {
		return new UndoableEdit() {
			public void undo() { log.add("u" + id); }
			public void redo() { log.add("r" + id); }
		};
	}

	@Test
	void undoRedoKeepsTheNewestWithinCapacity() {
		UndoHistory h = new UndoHistory();
		h.setCapacity(2);
		UndoableEdit a = edit("a"), b = edit("b"), c = edit("c"), d = edit("d");
		h.add(a); h.add(b); h.add(c);
		// With capacity 2, the oldest edit a goes once c arrives.
		assertFalse(h.contains(a));
		assertSame(c, h.getCurrent());
		// The third undo finds nothing and logs nothing; the third redo below does the same.
		h.undo(); h.undo(); h.undo();
		assertNull(h.getCurrent());
		h.redo(); h.redo(); h.redo();
		assertEquals(List.of("uc", "ub", "rb", "rc"), log);
		h.undo();
		h.add(d);
		// Adding after an undo discards c, the edit that could have been redone.
		assertFalse(h.contains(c));
		assertSame(d, h.getCurrent());
		// redo finds nothing to redo, so only ud and ub follow.
		h.redo(); h.undo(); h.undo();
		assertEquals(List.of("uc", "ub", "rb", "rc", "uc", "ud", "ub"), log);
	}

	@Test
	void groupStateEditTogglesGroupAndSavedData() {
		GraphView view = new GraphView();
		GroupOps ops = view.groupOps();
		Node n = view.createNode(), m = view.createNode();
		Graph saved = new Graph();
		ops.restoreData(n, saved);
		UndoHistory h = new UndoHistory();
		h.add(new GroupStateEdit(n, ops));
		ops.makeGroup(n);
		// n held saved data when the edit was made, so undo brings it back and ends group state.
		h.undo();
		assertSame(saved, ops.captureData(n));
		assertFalse(ops.isGroupNode(n));
		h.redo();
		assertTrue(ops.isGroupNode(n));
		assertFalse(ops.hasGroupData(n));
		h.undo();
		assertSame(saved, ops.captureData(n));
		assertFalse(ops.isGroupNode(n));
		h.add(new GroupStateEdit(m, ops));
		ops.makeGroup(m);
		h.undo();
		// m was normal, so undo leaves it neither a group nor holding data.
		assertFalse(ops.isGroupNode(m));
		assertFalse(ops.hasGroupData(m));
	}

	@Test
	void groupStateEditCapturesDataGainedAfterItWasMade() {
		GroupOps ops = new GroupOps();
		Graph later = new Graph();
		Node n = new Graph().createNode();
		GroupStateEdit e = new GroupStateEdit(n, ops);
		ops.restoreData(n, later);
		// Undo returns n to its state when the edit was made, with no data; redo then restores the
		// data it held at undo time.
		e.undo();
		assertFalse(ops.hasGroupData(n));
		e.redo();
		assertSame(later, ops.captureData(n));
		assertFalse(ops.isGroupNode(n));
	}
}
