package app.editor;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import app.graph.Node;
import app.graph.NodeMap;
import app.util.SweepTree;
import app.util.TreeNode;
import app.geom.Bounds;
import app.geom.Point;

/**
 * Snapping layout for moved or resized nodes.
 * 
 * Collects snap candidates from the sizes and sides of the other boxes. 
 */
public class LabelPlacer extends LayoutBase {

	/**
	 * The boxes being moved or resized; initLayout sets it and reset clears it.
	 */
	private Collection nodes;
	private NodeMap boundsMap;
	/**
	 * Widths of the other boxes, kept in ascending order with one event per distinct width.
	 */
	private SweepTree xSweep;
	private List segments;
	/**
	 * Heights of the other boxes, kept like xSweep.
	 */
	private SweepTree ySweep;

	/**
	 * Constructor.
	 * 
	 */	
	public LabelPlacer() {
		this(null);
	}
	
	/**
	 * Constructor for the given context.
	 * 
	 */
	public LabelPlacer(ActionContext context) {
		super(context);
	}

	
	/**
	 * Release any references to active state that we might be holding onto.
	 */	
	public void reset() {
		super.reset();
		// Clear every field so no nodes, bounds or sweeps stay referenced after a gesture.
		nodes = null;
		xSweep = null;
		ySweep = null;
		boundsMap = null;
		segments = null;
	}


	/**
	 * Set up the sweeps of widths and heights and the box segments of
	 * all nodes that are not part of the given collection.
	 */
	public void initLayout(Point origin, Collection selection, NodeMap bounds) {
		setOrigin(origin);

		ActionContext context = getContext();
		clearState();
		
		nodes = selection;
		boundsMap = bounds;
		
		xSweep = new SweepTree();
		ySweep = new SweepTree();
		
		java.util.Set distinct = new HashSet(selection);
		// The selection is deduplicated first so repeated nodes don't lower the capacity twice.
		// ArrayList throws on a negative capacity, so the selection must not hold more distinct
		// nodes than the model.
		List others = new ArrayList(context.getModel().nodeCount() - distinct.size());
		collectOtherNodes(selection, others);
		for (Iterator it = others.iterator(); it.hasNext();) {
			Node node = (Node)it.next();
			RouteOptions box = context.getModel().getBox(node);
			
			// A box that accepts rejects adds no widths, no heights and, through addNodeItems, no
			// segments.
			if (!accepts(box)) continue;
			
			addCoordinate(node, box.getWidth(), xSweep);
			addCoordinate(node, box.getHeight(), ySweep);
		}
		// Segments come only from the other nodes, so a moving box never snaps to itself.
		segments = collectSegments(others);
	}
	

	/**
	 * Collect the segments of the boxes of the given collection of nodes.
	 */
	protected List collectSegments(final Collection nodeList) {
		final List items = new ArrayList();
		for (Iterator it = nodeList.iterator(); it.hasNext();) {
			Node node = (Node)it.next();
			addNodeItems(node, items);
		}		
		return items;
	}

	
	/**
	 * Add (Segment) edgeItems to the collection
	 */
	protected void addNodeItems(Node node, Collection items) {
		RouteOptions box = getContext().getModel().getBox(node);
		if (accepts(box)) addBoxItems(box, items);
	}
	
	/**
	 * Add (Segment) edgeItems for a box to the collection.
	 */
	protected void addBoxItems(RouteOptions box, Collection items) {
		// A moving left side is matched against kind 4: another box's left point or its right
		// range. A right side is matched against kind 8, a top against kind 1 and a bottom against
		// kind 2 in the same way.
		double centerX = box.getCenterX();
		double top = box.getY();
				
		// Horizontal points at the top and bottom
		items.add(new Segment(
			(byte) 0,
			(byte) 1,
			new Point(centerX, top),
			null, 1.0));

		double bottom = top + box.getHeight();			
		items.add(new Segment(
			(byte) 0,
			(byte) 2,
			new Point(centerX, bottom),
			null, 1.0));
			
		// Horizontal ranges along the top and bottom
		double width  = box.getWidth();
		double left = box.getX();
		double right  = left + width;			
		items.add(new Segment(
			(byte) 0,
			(byte) 2,
			new Point(centerX, top),
			left, right, null, 1.0));

		items.add(new Segment(
			(byte) 0,
			(byte) 1,
			new Point(centerX, bottom),
			left, right, null, 1.0));
			
		// Vertical points and ranges at the left and right
		double centerY = box.getCenterY();
		items.add(new Segment(
			(byte) 1,
			(byte) 4,
			new Point(left, centerY),
			null, 1.0));
		items.add(new Segment(
			(byte) 1,
			(byte) 8,
			new Point(right, centerY),
			null, 1.0));
		items.add(new Segment(
			(byte) 1,
			(byte) 8,
			new Point(left, centerY),
			top, bottom, null, 1.0));
		items.add(new Segment(
			(byte) 1,
			(byte) 4,
			new Point(right, centerY),
			top, bottom, null, 1.0));
	}
	
	
	/**
	 * Add a coordinate to the given sweep.
	 * 
	 * Note that if an matching Sweep event already exists, we add
	 * the Node to the events node list
	 */
	private void addCoordinate(Node node, double position, SweepTree sweep) {
		// Keeps the sweep sorted and merges equal positions into one event that lists every node
		// with that size.
		SweepEvent event = new SweepEvent(position);		
		TreeNode found = sweep.find(event);
		if (found == null) {
			if (sweep.size() == 0) {
				sweep.addFirst(event);
				event.nodes.add(node);
				return;
			}
			SweepEvent lastEvent = (SweepEvent)sweep.last().getValue();
			// Equal to the last position: share that event instead of adding a duplicate.
			if (lastEvent.position == position) {
				lastEvent.nodes.add(node);
				return;
			}
		
			sweep.insertAfter(sweep.last(), event);
			event.nodes.add(node);
			return;
		}
		// An event with exactly this position follows found, so add the node to it rather than
		// insert a second one.
		if (found.next() != null && ((SweepEvent)found.next().getValue()).position == position) {
			event = (SweepEvent)found.next().getValue();
		} else {
			sweep.insertBefore(found, event);
		}
		
		event.nodes.add(node);
	}
	
	
	/**
	 * Snap the given point while dragging the given handle.
	 */	 
	public Point nudgePoint(Point point, byte handle, boolean skipCorners, boolean symmetric) {

		Point origin = getOrigin();

		prepare();

		// Return now if there is nothing to snap to
		if (xSweep.size() == 0) return point;

		//
		//	Corner handles are not snapped when requested
		//
		if (skipCorners) {
			// Handles 0, 2, 3 and 5 are the corners in the diagram below.
			switch (handle) {				
				case 0:							
				case 2:							
				case 3:							
				case 5:
					return point;
			}
		}
		
		// The drag is measured from the origin given to initLayout.
		double dx = point.x - origin.x;
		double dy = point.y - origin.y;

		//
		//	Factors by handle:
		//
		//			0--1--2
		//			|     |
		//			6     7
		//			|     |
		//			3--4--5
		//
		double heightFactor;	// (+ -> height grows, - -> height shrinks)
		double widthFactor;		// (+ -> width  grows, - -> width  shrinks)
		double leftFactor;		// moves the left side
		double topFactor;		// moves the top side
		double rightFactor;		// moves the right side
		double bottomFactor;	// moves the bottom side
		switch (handle) {
			case 0:									
				heightFactor = -1.0;					
				widthFactor = -1.0; 
				leftFactor = 1.0;
				topFactor = 1.0;
				rightFactor = symmetric ? -1.0 : 0.0;			
				bottomFactor = symmetric ? -1.0 : 0.0;
				break;					
			case 1:									
				heightFactor = -1.0;				
				widthFactor = 0.0;
				leftFactor = 0.0;
				topFactor = 1.0; 
				rightFactor = 0.0;
				bottomFactor = symmetric ? -1.0 : 0.0;			
				break;					
			case 2:									
				heightFactor = -1.0;				
				widthFactor = 1.0;
				leftFactor = symmetric ? -1.0 : 0.0;
				topFactor = 1.0; 
				rightFactor = 1.0;
				bottomFactor = symmetric ? -1.0 : 0.0;			
				break;					
			case 3:									
				heightFactor = 1.0;					
				widthFactor = -1.0;
				leftFactor = 1.0; 
				topFactor = symmetric ? -1.0 : 0.0;
				rightFactor = symmetric ? -1.0 : 0.0;			
				bottomFactor = 1.0;
				break;					
			case 4:									
				heightFactor = 1.0;						
				widthFactor = 0.0; 
				leftFactor = 0.0;
				topFactor = symmetric ? -1.0 : 0.0;
				rightFactor = 0.0;
				bottomFactor = 1.0;
				break;					
			case 5:									
				heightFactor = 1.0;					
				widthFactor = 1.0; 
				leftFactor = symmetric ? -1.0 : 0.0;
				topFactor = symmetric ? -1.0 : 0.0; 
				rightFactor = 1.0;			
				bottomFactor = 1.0;
				break;					
			case 6: 
				heightFactor = 0.0; 
				widthFactor = -1.0; 
				leftFactor = 1.0;			
				topFactor = 0.0;			
				rightFactor = symmetric ? -1.0 : 0.0; 
				bottomFactor = 0.0; 
				break;					
			case 7: 
				heightFactor = 0.0; 
				widthFactor = 1.0;
				leftFactor = symmetric ? -1.0 : 0.0;
				topFactor = 0.0;
				rightFactor = 1.0; 
				bottomFactor = 0.0; 
				break;					
			default:
				heightFactor = 0.0;
				widthFactor = 0.0;
				topFactor = 0.0;
				leftFactor = 0.0;
				bottomFactor = 0.0;
				rightFactor = 0.0;
				break;
		}
		
		// In symmetric mode the opposite side moves the other way by the same amount. For example,
		// with handle 7 and dx = 10, the width grows by 20, left moves -10 and right moves +10.
		if (symmetric) {
			widthFactor *= 2.0;
			heightFactor *= 2.0;			
		}
		
		//
		//	Precompute scale/translation items which depend on the same
		//	calculations
		//
		double widthDelta = dx * widthFactor;
		double heightDelta = dy * heightFactor;
		
		double xDelta = leftFactor * dx;
		double yDelta = topFactor * dy;
				
		List candidates = new ArrayList(5);		
		// Dividing by zoom keeps the snap distance steady on screen. For example, a snap distance
		// of 8 at zoom 2 gives 4 model units.
		double tolerance = getSnapDistance() / getContext().getZoom();
		
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			Node node = (Node)it.next();
			Rectangle2D.Double bounds = (Rectangle2D.Double)boundsMap.get(node);
			if (bounds == null)
				continue;
			
			// Now nudge the box according to the factors
			double left = bounds.getX() + xDelta;			
			double width = bounds.width + widthDelta;
			double right = left + width;				

			double top = bounds.getY() + yDelta;
			double height = bounds.height + heightDelta;
			double bottom = top + height;				

			//
			//	Sizes that leave the allowed range are not snapped
			//
			LabelInfo info = getContext().getModel().getBox(node).getLabelInfo();
			if (info != null) {
				Bounds minSize = info.getMinSize();
				if (minSize != null) {
					// A size near or past a limit turns off snapping on that axis for both size
					// and sides.
					if (width - tolerance < minSize.width) 	{ rightFactor = leftFactor = widthFactor = 0.0; }
					if (height - tolerance < minSize.height) 	{ bottomFactor = topFactor = heightFactor = 0.0; }
				}
				
				Bounds maxSize = info.getMaxSize();
				if (maxSize != null) {
					if (width + tolerance > maxSize.width) 	{  rightFactor = leftFactor = widthFactor = 0.0; }
					if (height + tolerance > maxSize.height) 	{  bottomFactor = topFactor = heightFactor = 0.0; }
				}
			}
			
			// Width
			if (widthFactor != 0.0) {
				// 1/widthFactor turns a size offset back into a pointer offset. For example, with
				// a factor of 2, being 6 short of a width moves the pointer 3. With a factor of
				// -1, the pointer moves the opposite way.
				Candidate candidate = findSnap(node, 1.0/widthFactor, width, xSweep, point.x, true);
				// Candidates of weight 0, such as NONE, are dropped.
				if (candidate.getWeight() > 0.0) candidates.add(candidate);
			}

			// Height
			if (heightFactor != 0.0) {
				Candidate candidate = findSnap(node, 1.0/heightFactor, height, ySweep, point.y, false);
				if (candidate.getWeight() > 0.0) candidates.add(candidate);
			}

			for (Iterator segmentIt = segments.iterator(); segmentIt.hasNext();) {
				Segment segment = (Segment)segmentIt.next();
				int orientation = segment.getOrientation();
				/*VERTICAL*/
				if (orientation == 1) {
					if (segment.getKind() == 4) {
						// The other box's side must overlap this box's vertical extent. The strict
						// comparisons ignore sides that only touch at a corner.
						if (leftFactor != 0.0 && segment.getStart() < bottom && segment.getEnd() > top) {
							double offset = segment.getPoint().x - left;
							// Weight falls as the offset grows, so the nearest side wins.
							// Multiplying by leftFactor maps the side's move back to the pointer,
							// which reverses it when the left side is the mirrored one.
							if (Math.abs(offset) < tolerance) candidates.add(Candidate.create(tolerance - Math.abs(offset), segment, true, point.x + offset*leftFactor));
						}
					} else if (segment.getKind() == 8) {
						if (rightFactor != 0.0 && segment.getStart() < bottom && segment.getEnd() > top) {
							double offset = segment.getPoint().x - right;
							if (Math.abs(offset) < tolerance) candidates.add(Candidate.create(tolerance - Math.abs(offset), segment, true, point.x + offset*rightFactor));
						}
					}
				//
				//	Record hits along the top and bottom. For these, we offset by
				//	the y position and only if we span the x range of the box.
				//
				} else if (segment.getKind() == 1) {
					// Top and bottom need the other box's horizontal extent to overlap this one's.
					if (topFactor != 0.0 && segment.getStart() < right && segment.getEnd() > left) {
						double offset = segment.getPoint().y - top;
						if (Math.abs(offset) < tolerance) candidates.add(Candidate.create(tolerance - Math.abs(offset), segment, false, point.y + offset*topFactor));
					}
				} else if (segment.getKind() == 2) {
					if (bottomFactor != 0.0 && segment.getStart() < right && segment.getEnd() > left) {
						double offset = segment.getPoint().y - bottom;
						if (Math.abs(offset) < tolerance) candidates.add(Candidate.create(tolerance - Math.abs(offset), segment, false, point.y + offset*bottomFactor));
					}
				}
			}
		}
			
		//
		//	Choose the best value
		//
		return selectNudge(candidates, point);	
	}


	/**
	 * Construct a snap candidate for the sweep event nearest to the
	 * given size, or Candidate.NONE if none is within the tolerance.
	 *
	 * horizontal is set true if the size is a width.
	 */
	private Candidate findSnap(Node node, double scale, double size, SweepTree sweep, double base, boolean horizontal) {		
		// Same model-unit tolerance as in nudgePoint.
		double tolerance = getSnapDistance() / getContext().getZoom();
		
		// Take the nearer of the found event and the one after it.
		double foundOffset = Double.POSITIVE_INFINITY;
		double nextOffset = Double.POSITIVE_INFINITY;
		TreeNode found = sweep.find(new SweepEvent(size));
		// When find gives no node, only the last event, the largest size, is tried.
		TreeNode next = (found == null) ? sweep.last() : found.next();
		if (found != null) foundOffset = ((SweepEvent)found.getValue()).position - size;
		if (next != null) nextOffset = ((SweepEvent)next.getValue()).position - size;
		
		double offset;
		SweepEvent event;
		if (Math.abs(foundOffset) < tolerance) {
			// Both events are within reach: take the closer one.
			if (Math.abs(nextOffset) < Math.abs(foundOffset)) {
				offset = nextOffset*scale;
				event = (SweepEvent)next.getValue();
			} else {
				offset = foundOffset*scale;
				event = (SweepEvent)found.getValue();
			}
		} else {
			if (Math.abs(nextOffset) < tolerance) {
				offset = nextOffset*scale;
				event = (SweepEvent)next.getValue();
			} else {
				return Candidate.NONE;
			}
		}
			
		// An exact match weighs 1.0. Otherwise the weight is 1/(1+|offset|), so an offset of 3
		// weighs 0.25.
		return Candidate.create(
			(offset != 0.0) ? 1.0/(1.0 + Math.abs(offset)) : 1.0,
			new Adjuster(this, event, horizontal, node),
			horizontal,
			offset + base);			
	}
		
	
	/**
	 * Create a rectangle around the top side (horizontal) or the left
	 * side of the given node's box.
	 */
	private Rectangle2D getSideBounds(GraphView view, Node node, boolean horizontal) {
		RouteOptions box = view.getBox(node);
		if (horizontal) {
			// The rectangle runs from 15 above the top to 10 below it across the width. It
			// encloses the line drawSide draws 5 above the top.
			Line2D line = new Line2D.Double(
				box.getX(),
				box.getY() - 15.0,
				box.getX() + box.getWidth(),
				box.getY() + 10.0);
			return line.getBounds2D();
		} else {
			// The vertical counterpart, from 15 left of the box to 10 inside it.
			Line2D line = new Line2D.Double(box.getX() - 15.0, box.getY(), box.getX() + 10.0, box.getY() + box.getHeight());
			return line.getBounds2D();
		} 
	}
	
	/**
	 * Draw a line beside the top side (horizontal) or the left side
	 * of the given node's box.
	 */
	private void drawSide(Graphics2D g, GraphView view, Node node, boolean horizontal) {
		RouteOptions box = view.getBox(node);
		if (horizontal) {
			drawLine(g, box.getX(), box.getY() - 5.0, box.getX() + box.getWidth(), box.getY() - 5.0);
			return;
		}
		drawLine(g, box.getX() - 5.0, box.getY(), box.getX() - 5.0, box.getY() + box.getHeight());
	}

	/**
	 * Gives code in this package access to the private drawSide.
	 */
	static void drawSide(LabelPlacer placer, Graphics2D g, GraphView view, Node node, boolean horizontal) {
		placer.drawSide(g, view, node, horizontal);
	}

	/**
	 * Gives code in this package access to the private getSideBounds.
	 */
	static Rectangle2D getSideBounds(LabelPlacer placer, GraphView view, Node node, boolean horizontal) {
		return placer.getSideBounds(view, node, horizontal);
	}
}
