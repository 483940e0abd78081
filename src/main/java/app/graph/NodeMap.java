package app.graph;

import java.util.HashMap;

/**
 * Maps nodes to values.
 */
public class NodeMap extends HashMap {
}
