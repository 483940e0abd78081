/*
 * Undoable edit that records whether a node is a plain node, a node carrying group data, or a
 * group node, and switches it back to that status. The constructor records the status current at
 * creation, capturing the group data when there is some. Each undo call exchanges the recorded
 * status with the live one, so repeated calls alternate between the two.
 */
package app.editor;

import app.graph.Graph;
import app.graph.Node;
import app.editor.support.GroupOps;

class GroupStateEdit extends EditCommand
{
	static final byte STATE_NORMAL=0;
	static final byte STATE_WITH_DATA=1;
	static final byte STATE_GROUP=2;
	Node node;
	/**
	 * Holds the status recorded last; undo replaces it with the live status before restoring the
	 * old one.
	 */
	byte state;
	Graph savedData;
  private final GroupOps graphOps;

	public GroupStateEdit(Node n, GroupOps graphOps) {
		node = n;
		this.graphOps = graphOps;
		updateState();
		if (state == STATE_WITH_DATA) {
			// save the data
			savedData = graphOps.captureData(node);
		}
	}
	
	// derive the state from the node's current group status
	void updateState()
	{
		if	(graphOps.isGroupNode(node)) {
			state = STATE_GROUP;
		} else if (graphOps.hasGroupData(node)) {
			state = STATE_WITH_DATA;
		} else {
			state = STATE_NORMAL;
		}
	}
	
	public void undo()
	{
		// Keep the recorded status, then re-read the live one into the field, so the next call can
		// swap back to what this call replaces.
		byte oldState = state;
		updateState();
		if (state==STATE_WITH_DATA) {
			// update saved data
			savedData = graphOps.captureData(node);
		}
		// restore old state
		if (oldState == STATE_WITH_DATA) {
			graphOps.restoreData(node, savedData);
		}
		if (oldState == STATE_NORMAL) {
			graphOps.clearGroup(node);
		}
		if (oldState == STATE_GROUP) {
			graphOps.makeGroup(node);
		}
	}

	// same as undo...
	public void redo()
	{
		// Since undo exchanges recorded and live status, calling it again reverses the previous
		// call.
		this.undo();
	}
}
