/*
 * Lays out graphs with a RouteWorker built from the factory's route table and style for that
 * graph. createChild and relayout both go through layoutWith and differ only in whether a new
 * child's route is passed on.
 */
package app.editor;

/**
 * Route that lays out graphs through the route table and style of its {@link RouteFactory}.
 */
final class ChildLayout extends RouteBase
{
    private final RouteFactory factory;

    ChildLayout(final RouteFactory factory, final app.graph.Graph graph)
    {
        super(graph);
        this.factory = factory;
    }

    ChildLayout(final RouteFactory factory, final app.graph.Graph graph, final app.graph.Edge edge)
    {
        super(graph, edge);
        this.factory = factory;
    }

    public ChildRoute createChild(final app.graph.Graph graph)
    {
        // The child keeps this layout's factory, so its own tables and styles are resolved the
        // same way.
        final ChildLayout childLayout = new ChildLayout(this.factory, graph);
        layoutWith(graph, childLayout);
        return childLayout;
    }

    public void relayout(final app.graph.Graph graph)
    {
        layoutWith(graph, null);
    }

    private void layoutWith(final app.graph.Graph graph, final ChildLayout childLayout)
    {
        // Table and style are looked up on every call, so each layout pass gets a fresh worker.
        final app.model.RouteTable routeTable = RouteFactory.getRouteTable(this.factory, graph);
        final RouteStyle style = RouteFactory.getRouteStyle(this.factory, graph);
        final RouteWorker worker = new RouteWorker(this.factory, routeTable, style);
        // Routing starts from this layout's edge and its route's target; the last argument is the
        // child's route, or null for relayout.
        worker.route(this.edge, this.route.getTarget(), graph, (childLayout != null ? childLayout.route : null));
    }
}
