/*
 * A line hint for snapping. It is drawn along one axis from start to end, and the point gives its
 * other coordinate. Orientation 0 is horizontal; any other value is drawn as vertical. The line is
 * rebuilt on each paint and bounds call, so both always match the current fields.
 */
package app.editor;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import app.geom.Point;

/**
 * A side, or a point of a side, of a box that others may line up with: horizontal
 * (orientation 0) from start to end along x at the point's y, or vertical (orientation 1) from
 * start to end along y at the point's x. The kind tells which side of a moving box it matches.
 */
final class Segment implements Paintable {
	private final byte orientation;
	private final byte kind;
	private final Point point;
	private final double start;
	private final double end;

	/**
	 * A point segment, starting and ending at its point. Snapping reads neither owner nor weight.
	 */
	Segment(byte orientation, byte kind, Point point, Object owner, double weight) {
		// Example: orientation 0 and point (30, 40) give start and end of 30, a zero-length line
		// at (30, 40).
		this(orientation, kind, point, orientation == 0 ? point.x : point.y, orientation == 0 ? point.x : point.y, owner, weight);
	}

	Segment(byte orientation, byte kind, Point point, double start, double end, Object owner, double weight) {
		this.orientation = orientation;
		this.kind = kind;
		this.point = point;
		this.start = start;
		this.end = end;
	}

	int getOrientation() {
		return orientation;
	}

	int getKind() {
		return kind;
	}

	double getStart() {
		return start;
	}

	double getEnd() {
		return end;
	}

	Point getPoint() {
		return point;
	}

	public void paint(Graphics2D graphics) {
		graphics.draw(line());
	}

	public Rectangle2D getBounds() {
		// For a point segment these bounds have zero width and height.
		return line().getBounds2D();
	}

	private Line2D line() {
		if (orientation == 0) return new Line2D.Double(start, point.y, end, point.y);
		// Every orientation other than 0 reaches this vertical case.
		return new Line2D.Double(point.x, start, point.x, end);
	}
}
