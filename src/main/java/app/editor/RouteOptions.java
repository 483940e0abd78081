/*
 * A mutable rectangle for a node's box, with optional size limits. GraphView makes and keeps
 * these, and callers change them in place with setFrame.
 */
package app.editor;

/**
 * A node's box.
 */
public class RouteOptions {
	/**
	 * Never set by this library.
	 */
	static boolean enabled;

	private double x;
	private double y;
	private double width;
	private double height;
	private LabelInfo labelInfo;

	public RouteOptions(double x, double y, double width, double height) {
		// The constructor shares setFrame, so there is one place that assigns position and size.
		setFrame(x, y, width, height);
	}

	public void setFrame(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public double getCenterX() {
		// Example: x 50 and width 60 give a centre of 80.
		return x + width / 2.0;
	}

	public double getCenterY() {
		return y + height / 2.0;
	}

	/**
	 * The box's size limits, or null when it has none.
	 */
	public LabelInfo getLabelInfo() {
		return labelInfo;
	}

	public void setLabelInfo(LabelInfo labelInfo) {
		this.labelInfo = labelInfo;
	}
}
