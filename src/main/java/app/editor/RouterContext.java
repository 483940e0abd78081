/*
 * Ties a router to a RouterConfig from one static ConfigRegistry, starting with that registry's
 * default config. setConfig swaps the config and sets dirty, which stays set until refresh. The
 * public static Class fields are shared slots for interface classes. loadClass turns the checked
 * ClassNotFoundException into NoClassDefFoundError, an Error, carrying the same message.
 */
package app.editor;

/**
 * A router's context: the {@link RouterConfig} attached to it. Holds the one
 * {@link ConfigRegistry} and the router interfaces' classes, loaded by name on first use.
 */
public class RouterContext {
	public static Class obstacleHandlerClass;
	public static Class portHandlerClass;
	public static Class nodeFilterClass;
	public static Class costFunctionClass;
	public static Class spacingPolicyClass;
	public static Class pathCalculatorClass;
	public static Class connectorFactoryClass;
	public static Class shapeMatcherClass;
	public static Class labelPlacerClass;
	public static Class edgeStyleClass;
	public static Class bendHandlerClass;
	public static Class routeListenerClass;
	public static Class shapeRouterClass;
	public static Class connectorCheckerClass;
	public static Class gridSnapperClass;
	public static Class routeStrategyClass;

	private static final ConfigRegistry registry = new ConfigRegistry();

	/**
	 * This is read from the shared registry when each context is built.
	 */
	RouterConfig config = registry.getDefaultConfig();
	/**
	 * Set when a new config is attached, cleared by refresh.
	 */
	boolean dirty;

	public static ConfigRegistry getConfigRegistry() {
		return registry;
	}

	/**
	 * Loads the named class; a missing class is an error.
	 */
	public static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static RouterConfig getConfig(RouterContext context) {
		return context.config;
	}

	static void setConfig(RouterContext context, RouterConfig config) {
		// Setting the flag as well as the config lets later code tell that the config changed
		// since the last refresh.
		context.config = config;
		context.dirty = true;
	}

	public void refresh() {
		dirty = false;
	}
}
