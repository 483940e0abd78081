/*
 * Drives each configuration registry once and then a single snapping drag. First it builds an
 * orthogonal router config from defaults, attaches it to a context and prints its names and path
 * calculator class. Next it registers a port config and a realizer config, each from a map keyed
 * by interface class, applies them, and checks that lookups return the same instances that were
 * put in. Last it sets up two node boxes and nudges the dragged right side of one box.
 */
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.Map;

import K.f.D3;
import app.editor.Canvas;
import app.editor.ConfigRegistry;
import app.editor.GraphView;
import app.editor.GroupConfig;
import app.editor.ItemPainter;
import app.editor.LabelPlacer;
import app.editor.NodeRealizer;
import app.editor.PortConfigs;
import app.editor.RealizerConfigRegistry;
import app.editor.RouterContext;
import app.geom.Point;
import app.graph.Node;
import app.graph.NodeMap;

/**
 * Registers a config in each of the three registries, applies it and reads it back, then snaps
 * a box being resized to the width of another.
 */
public class Example {
	/**
	 * The port and realizer maps are raw Maps, so the puts into them are unchecked calls.
	 */
	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
		ConfigRegistry routers = RouterContext.getConfigRegistry();
		// The new config starts from the registry's default entries rather than from an empty map.
		routers.create("orthogonal", routers.buildDefaults());
		routers.attach(new RouterContext(), "orthogonal");
		System.out.println("router config: " + routers.getNames() + " path calculator "
				+ routers.lookup("orthogonal", D3.class).getClass().getSimpleName());

		// The canvas constructor adds itself to the view's canvas list, so view repaints reach it.
		GraphView view = new GraphView();
		Canvas canvas = new Canvas(view);
		PortConfigs ports = Canvas.getPortConfigs();
		Map portMap = ports.newMap();
		portMap.put(ItemPainter.class, new ItemPainter() {
			public void paint(Canvas c, Graphics2D g) {
			}
		});
		ports.register("ports", portMap);
		ports.applyConfig(canvas, "ports");
		// This compares with ==, so it prints true only when lookup returns the very object put
		// into the map.
		System.out.println("port config: " + ports.getNames() + " painter found "
				+ (ports.lookup("ports", ItemPainter.class) == portMap.get(ItemPainter.class)));

		RealizerConfigRegistry realizers = NodeRealizer.getConfigRegistry();
		Map realizerMap = realizers.newMap();
		realizerMap.put(GroupConfig.class, new GroupConfig() {
			public void apply(NodeRealizer realizer) {
				System.out.println("group config applied");
			}
		});
		realizers.addConfig("group", realizerMap);
		realizers.setRealizerConfig(new NodeRealizer(), "group");
		System.out.println("realizer config: " + realizers.getConfigNames() + " group config found "
				+ (realizers.getConfig("group", GroupConfig.class) == realizerMap.get(GroupConfig.class)));

		// createNode gives no box, and getBox would make a 30 by 30 one at the origin, so setFrame
		// sets the real frame.
		Node a = view.createNode();
		view.getBox(a).setFrame(0, 0, 100, 50);
		Node b = view.createNode();
		view.getBox(b).setFrame(50, 100, 60, 40);
		// The bounds map holds b's starting frame, separate from the live box that the drag
		// resizes.
		NodeMap bounds = new NodeMap();
		bounds.put(b, new Rectangle2D.Double(50, 100, 60, 40));
		LabelPlacer placer = new LabelPlacer(canvas);
		// The start point is b's right side at 50 + 60 = 110 and its vertical centre at 100 + 40 /
		// 2 = 120.
		placer.initLayout(new Point(110, 120), Collections.singletonList(b), bounds);
		// The right side (handle 7) is dragged until the box is 97 wide.
		Point snapped = placer.nudgePoint(new Point(147, 120), (byte) 7, false, false);
		// Box a is 100 wide, 3 more than the dragged 97, and that gap is less than
		// LayoutBase.SNAP_DISTANCE of 5.
		System.out.println("snapped point: (" + snapped.x + ", " + snapped.y + ")");
	}
}
