/*
 * Gives editing actions grid snapping, grid size, zoom and the model; Canvas implements it.
 */
package app.editor;

/**
 * What an editing action reads of the view it works in.
 */
public interface ActionContext {
	boolean isSnapping();

	double getGridSize();

	GraphView getModel();

	double getZoom();
}
