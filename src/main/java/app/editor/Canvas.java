/*
 * A Swing component that shows a GraphView and serves as the ActionContext for edits. It keeps
 * centre, zoom, grid snapping and grid size as plain mutable state. The port registry is static
 * and shared by every canvas.
 */
package app.editor;

import java.awt.geom.Point2D;

import javax.swing.JComponent;

/**
 * A Swing component that shows a {@link GraphView} around a centre at a zoom. Holds the one
 * {@link PortConfigs}.
 */
public class Canvas extends JComponent implements ActionContext {
	private static final PortConfigs portConfigs = new PortConfigs();

	/**
	 * This is read from the shared registry when each canvas is built.
	 */
	PortConfig portConfig = portConfigs.getDefault();
	private final GraphView model;
	private final Point2D.Double center = new Point2D.Double();
	private double zoom = 1.0;
	private boolean snapping;
	private double gridSize = 10.0;

	public Canvas(GraphView model) {
		this.model = model;
		// Registering here lets GraphView.repaint reach this canvas through updateView.
		model.canvases.add(this);
	}

	public static PortConfigs getPortConfigs() {
		return portConfigs;
	}

	public Point2D getCenter() {
		// This returns a copy, so a caller changing it does not move the canvas centre; use
		// setCenter.
		return new Point2D.Double(center.x, center.y);
	}

	public void setCenter(double x, double y) {
		center.setLocation(x, y);
	}

	public double getZoom() {
		return zoom;
	}

	public void setZoom(double zoom) {
		this.zoom = zoom;
	}

	public boolean isSnapping() {
		return snapping;
	}

	public void setSnapping(boolean snapping) {
		this.snapping = snapping;
	}

	public double getGridSize() {
		return gridSize;
	}

	public void setGridSize(double gridSize) {
		this.gridSize = gridSize;
	}

	public GraphView getModel() {
		return model;
	}

	public JComponent getComponent() {
		return this;
	}

	public void updateView() {
		repaint();
	}
}
