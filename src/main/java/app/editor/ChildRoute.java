package app.editor;

import app.graph.Graph;

/**
 * A route that can be carried into another graph.
 */
interface ChildRoute {
	/**
	 * Carries this route into the given graph and returns the route standing for it there.
	 */
	ChildRoute createChild(Graph graph);
}
