package app.model;

import java.util.HashMap;

/**
 * Maps elements of other graphs to their counterparts in the graph this table belongs to.
 */
public class RouteTable extends HashMap {
}
