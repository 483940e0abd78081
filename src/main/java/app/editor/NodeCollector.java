package app.editor;

import java.util.ArrayList;

import app.editor.visitor.NodeVisitor;
import app.graph.Node;

/**
 * A {@link NodeVisitor} that collects the visited nodes into the given list.
 */
class NodeCollector implements NodeVisitor
{
    private final GraphManager owner;
    private final ArrayList nodes;

    /**
     * Constructs a NodeVisitor using the given GraphManager.
     */
    NodeCollector(final GraphManager owner, final ArrayList nodes)
    {
        this.owner = owner;
        this.nodes = nodes;
    }

    public void visitNode(final Node node)
    {
        // The list is the caller's own instance and is appended in visit order. A node visited
        // twice appears twice.
        this.nodes.add(node);
    }

}   // End of class NodeCollector
