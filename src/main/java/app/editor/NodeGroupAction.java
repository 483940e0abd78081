/*
 * Swing action that links every selected node to the view's focus node with a new edge and may
 * move the focus node into the group node most selected nodes share. actionPerformed resolves a
 * context and calls applyTo, which collects the selection, then within one view update creates
 * edges and regroups in findCommonParent, runs applyChanges and selectNodes, and finally relayouts
 * and repaints. Afterwards only the focus node is selected.
 */
package app.editor;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;

import app.graph.EdgeSet;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeIntMap;
import app.editor.support.GroupOps;

class NodeGroupAction extends AbstractAction
{
	Context context;
	/**
	 * When true each edge runs from a selected node to the focus node, otherwise from the focus
	 * node to it.
	 */
	boolean upward;
  
	public NodeGroupAction(Context context, boolean upward) {
		this.context = context;
		this.upward = upward;
	}
	
	public void actionPerformed(ActionEvent e) {
		Context c = this.contextOf(e);
		
		if (c != null) {
			this.applyTo(c);
			
			c.getView().repaint();	
		}
	}
	
	public void applyTo(Context context) {
		GraphView view = context.getView();
		EdgeSet selected = this.collectSelectedNodes(view);
		
		if (!selected.isEmpty()) {
			// The finally block ends the update even when a step throws; layout and repaint run
			// only after it.
			view.beginUpdate();
			try {
				EdgeSet nodesToSelect = this.findCommonParent(view, selected);
				
				this.applyChanges(view, nodesToSelect, selected);
				this.selectNodes(view, nodesToSelect, selected);
			} finally {
				view.endUpdate();
			}
			
			context.updateLayout();
			context.repaint();
		}
	}
	
	/**
	 * Returns a set holding only the focus node, creating edges and possibly reparenting that node
	 * as side effects.
	 */
	protected EdgeSet findCommonParent(GraphView view, EdgeSet nodes) {
		EdgeSet ret = new EdgeSet();
 		
		if (nodes.size() > 0) {
			Node parent = view.focusNode();

			// node the new edges connect to
			
			ret.add(parent);
			
			// determine the old parent of the majority of the nodes to be ungrouped
			
			NodeIntMap countFor   = view.newNodeIntMap ();
			ArrayList  candidates = new ArrayList      ();
			GroupOps   grouping   = view.groupOps();
			// number of nodes without a group node
			int        ungroupedCount = 0;
			Node       highwater  = null;
		
			for (NodeCursor nc = nodes.cursor(); nc.ok(); nc.next()) {
				Node node   = nc.node();
	
				// A selected focus node gets no self-edge but is still counted below.
				if (node == parent) {
					// The focus node itself gets no edge.
				} else if (this.upward) {
					view.createEdge(node, parent);
				} else {
					view.createEdge(parent, node);
				}
				
				// With no group ops every node counts as ungrouped, so the reparent call below is
				// never reached.
				Node groupNode = (grouping == null) ? null : grouping.getParent(node);
				
				if (groupNode == null) {
					ungroupedCount++;
				} else {
					int count = countFor.getInt(groupNode);
					
					// Adding only on the first hit keeps each group node once in the candidate
					// list.
					if (count == 0) {
						candidates.add(groupNode);
					}
					
					countFor.put(groupNode, ++count);
				}
			}

			// pick the group node holding the most nodes; it has to
			// hold more of them than are without a group node
			
			int highcount = 0;
			
			// The strict comparison keeps the earlier candidate on a tie: counts A=2 and B=2 with
			// one ungrouped node pick A, and 2 > 1 moves the focus node into A.
			for (Iterator it=candidates.iterator(); it.hasNext(); ) {
				Node current = (Node) it.next();
				int  value   = countFor.getInt(current);
	
				if (highcount < value) {
					highcount = value;
					highwater = current;
				}
			}

			// A tie with the ungrouped nodes, such as A=1 and one ungrouped, leaves the focus node
			// where it is.
			if (highcount > ungroupedCount) {
				grouping.reparent(ret, highwater);
			}
		}

		return ret;
	}
	
	protected EdgeSet collectSelectedNodes(GraphView view) {
		EdgeSet ret = new EdgeSet();
		
		for (NodeCursor nc = view.nodes(); nc.ok(); nc.next()) {
			Node n = nc.node();

			if (view.isSelected(n)) {
				ret.add(n);
			}
		}

		return ret;
	}
	
	protected void applyChanges(GraphView view, EdgeSet nodesToSelect, EdgeSet selected) {
		// Overridable step; here it passes the focus node set to the layout updater.
		LayoutUpdater.update(view, nodesToSelect);
	}
	
	/**
	 * The selection ends up as exactly the nodes in nodesToSelect.
	 */
	protected void selectNodes(GraphView view, EdgeSet nodesToSelect, EdgeSet selected) {
		view.clearSelection();
		
		for (NodeCursor nc = nodesToSelect.cursor(); nc.ok(); nc.next()) {
			Node n = nc.node();
	
			view.setSelected(n, true);
		}
	}
	
	protected Context contextOf(ActionEvent e) {
		return ContextLookup.find(e, this.context);
	}
}
