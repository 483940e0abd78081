/*
 * Callback that receives each node a traversal hands to it.
 */
package app.editor.visitor;

import app.graph.Node;

/**
 * Visits nodes.
 */
public interface NodeVisitor {
	void visitNode(Node node);
}
