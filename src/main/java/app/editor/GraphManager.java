package app.editor;

/**
 * Owns the graphs that visitors such as {@link NodeCollector} walk.
 */
class GraphManager {
}
