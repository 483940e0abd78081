/*
 * Keeps named RouterConfig objects in a map, builds each one in create from a map keyed by Class
 * objects, and hands out their parts through lookup or attaches a whole config to a RouterContext.
 * Each Class key is resolved lazily: the code checks a static field on RouterContext and, if it is
 * null, loads the class by name and stores it there, so create, lookup and buildDefaults all share
 * that cache. buildDefaults gives a map that create accepts, because create needs a path
 * calculator and a bend handler. configNames is a read-only view of the config map's keys, so it
 * follows create and remove.
 */
package app.editor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import K.f.*;

/**
 * Registry for {@link RouterConfig} objects. A single ConfigRegistry can offer
 * configurations for various different routers.
 */
public final class ConfigRegistry {
	/**
	 * Set once per instance by the initializer block and kept outside configs, so lookup and
	 * attach never see it by name; only getDefaultConfig returns it.
	 */
	private final RouterConfig defaultConfig;

	{
		// The initializer runs before the constructor body of every instance, so each registry
		// gets its own default config with only the bend handler and path calculator assigned
		// here.
		defaultConfig = new RouterConfig("DEFAULT");
		defaultConfig.bendHandler = new DefaultBendHandler();
		defaultConfig.pathCalculator = new DefaultPathCalculator();
	}

	/**
	 * Raw map from config name to RouterConfig; because it is a HashMap, creating a config under
	 * an existing name replaces the earlier entry.
	 */
	Map configs; // String -> RouterConfig

	/**
	 * Unmodifiable view of the keys of configs; callers can read the names but cannot add or
	 * remove through it.
	 */
	Set configNames;

	ConfigRegistry() {
		this.configs = new HashMap();
		// The view has to be made after configs is assigned, since it wraps that map's key set and
		// reflects its later changes.
		configNames = Collections.unmodifiableSet(configs.keySet());
	}

	/**
	 * Returns a new map on each call with two entries, keyed by the same cached classes that
	 * create reads for bendHandler and pathCalculator. Passed to create, it fills exactly those
	 * two fields and passes both required checks, while every other field gets null from the
	 * missing keys.
	 */
	public Map buildDefaults() {
		Map defaults = new HashMap();
		// The conditional loads the class only while the RouterContext field is still null and
		// stores the result there, so later calls reuse the same Class object; the same pattern
		// repeats for every key below.
		defaults.put(
				(RouterContext.bendHandlerClass == null ? RouterContext.bendHandlerClass = RouterContext
						.loadClass("K.f.Sk") : RouterContext.bendHandlerClass),
				new DefaultBendHandler());
		defaults.put(
				(RouterContext.pathCalculatorClass == null ? RouterContext.pathCalculatorClass = RouterContext
						.loadClass("K.f.D3") : RouterContext.pathCalculatorClass),
				new DefaultPathCalculator());
		return defaults;
	}

	/**
	 * Each field is read from classToInstance by its class key, and a missing key yields null. A
	 * value of the wrong type fails at its cast with ClassCastException. The two null checks come
	 * after all the reads but before the put, so a failing call leaves configs unchanged.
	 */
	public void create(String configName, Map classToInstance) {
		RouterConfig config = new RouterConfig(configName);
		config.obstacleHandler = (K1) classToInstance
				.get(RouterContext.obstacleHandlerClass == null ? RouterContext.obstacleHandlerClass = RouterContext
						.loadClass("K.f.K1")
						: RouterContext.obstacleHandlerClass);
		config.portHandler = (Zb) classToInstance
				.get(RouterContext.portHandlerClass == null ? RouterContext.portHandlerClass = RouterContext
						.loadClass("K.f.Zb")
						: RouterContext.portHandlerClass);
		config.nodeFilter = (fc) classToInstance
				.get(RouterContext.nodeFilterClass == null ? RouterContext.nodeFilterClass = RouterContext
						.loadClass("K.f.fc") : RouterContext.nodeFilterClass);
		config.costFunction = (A) classToInstance
				.get(RouterContext.costFunctionClass == null ? RouterContext.costFunctionClass = RouterContext
						.loadClass("K.f.A") : RouterContext.costFunctionClass);
		config.spacingPolicy = (K4) classToInstance
				.get(RouterContext.spacingPolicyClass == null ? RouterContext.spacingPolicyClass = RouterContext
						.loadClass("K.f.K4")
						: RouterContext.spacingPolicyClass);
		config.pathCalculator = (D3) classToInstance
				.get(RouterContext.pathCalculatorClass == null ? RouterContext.pathCalculatorClass = RouterContext
						.loadClass("K.f.D3")
						: RouterContext.pathCalculatorClass);
		config.connectorFactory = (CT) classToInstance
				.get(RouterContext.connectorFactoryClass == null ? RouterContext.connectorFactoryClass = RouterContext
						.loadClass("K.f.CT")
						: RouterContext.connectorFactoryClass);
		config.shapeMatcher = (vq) classToInstance
				.get(RouterContext.shapeMatcherClass == null ? RouterContext.shapeMatcherClass = RouterContext
						.loadClass("K.f.vq") : RouterContext.shapeMatcherClass);
		config.labelPlacer = (fR) classToInstance
				.get(RouterContext.labelPlacerClass == null ? RouterContext.labelPlacerClass = RouterContext
						.loadClass("K.f.fR")
						: RouterContext.labelPlacerClass);
		config.edgeStyle = (n) classToInstance
				.get(RouterContext.edgeStyleClass == null ? RouterContext.edgeStyleClass = RouterContext
						.loadClass("K.f.n") : RouterContext.edgeStyleClass);
		config.bendHandler = (Sk) classToInstance
				.get(RouterContext.bendHandlerClass == null ? RouterContext.bendHandlerClass = RouterContext
						.loadClass("K.f.Sk") : RouterContext.bendHandlerClass);
		config.routeListener = (fQ) classToInstance
				.get(RouterContext.routeListenerClass == null ? RouterContext.routeListenerClass = RouterContext
						.loadClass("K.f.fQ")
						: RouterContext.routeListenerClass);
		config.shapeRouter = (P) classToInstance
				.get(RouterContext.shapeRouterClass == null ? RouterContext.shapeRouterClass = RouterContext
						.loadClass("K.f.P") : RouterContext.shapeRouterClass);
		config.connectorChecker = (fM) classToInstance
				.get(RouterContext.connectorCheckerClass == null ? RouterContext.connectorCheckerClass = RouterContext
						.loadClass("K.f.fM")
						: RouterContext.connectorCheckerClass);
		config.gridSnapper = (Ur) classToInstance
				.get(RouterContext.gridSnapperClass == null ? RouterContext.gridSnapperClass = RouterContext
						.loadClass("K.f.Ur") : RouterContext.gridSnapperClass);
		config.routeStrategy = (dO) classToInstance
				.get(RouterContext.routeStrategyClass == null ? RouterContext.routeStrategyClass = RouterContext
						.loadClass("K.f.dO")
						: RouterContext.routeStrategyClass);
		// Only these two parts are required; every other part may stay null.
		if (config.pathCalculator == null) {
			throw new IllegalArgumentException("Need PathCalculator instance!");
		}
		if (config.bendHandler == null) {
			throw new IllegalArgumentException("Need BendHandler instance!");
		}
		configs.put(configName, config);
	}

	/**
	 * Compares api by identity with each cached class, in the same order that create reads them.
	 * Returns null for an unknown config name, for a class that matches none of the keys, and also
	 * when the matching part was never supplied to create.
	 */
	public Object lookup(String name, Class api) {
		RouterConfig config = (RouterConfig) configs.get(name);
		if (config == null) {
			return null;
		}
		if (api == (RouterContext.obstacleHandlerClass == null ? RouterContext.obstacleHandlerClass = RouterContext
				.loadClass("K.f.K1") : RouterContext.obstacleHandlerClass)) {
			return config.obstacleHandler;
		}
		if (api == (RouterContext.portHandlerClass == null ? RouterContext.portHandlerClass = RouterContext
				.loadClass("K.f.Zb") : RouterContext.portHandlerClass)) {
			return config.portHandler;
		}
		if (api == (RouterContext.nodeFilterClass == null ? RouterContext.nodeFilterClass = RouterContext
				.loadClass("K.f.fc") : RouterContext.nodeFilterClass)) {
			return config.nodeFilter;
		}
		if (api == (RouterContext.costFunctionClass == null ? RouterContext.costFunctionClass = RouterContext
				.loadClass("K.f.A") : RouterContext.costFunctionClass)) {
			return config.costFunction;
		}
		if (api == (RouterContext.spacingPolicyClass == null ? RouterContext.spacingPolicyClass = RouterContext
				.loadClass("K.f.K4") : RouterContext.spacingPolicyClass)) {
			return config.spacingPolicy;
		}
		if (api == (RouterContext.pathCalculatorClass == null ? RouterContext.pathCalculatorClass = RouterContext
				.loadClass("K.f.D3") : RouterContext.pathCalculatorClass)) {
			return config.pathCalculator;
		}
		if (api == (RouterContext.connectorFactoryClass == null ? RouterContext.connectorFactoryClass = RouterContext
				.loadClass("K.f.CT") : RouterContext.connectorFactoryClass)) {
			return config.connectorFactory;
		}
		if (api == (RouterContext.shapeMatcherClass == null ? RouterContext.shapeMatcherClass = RouterContext
				.loadClass("K.f.vq") : RouterContext.shapeMatcherClass)) {
			return config.shapeMatcher;
		}
		if (api == (RouterContext.labelPlacerClass == null ? RouterContext.labelPlacerClass = RouterContext
				.loadClass("K.f.fR") : RouterContext.labelPlacerClass)) {
			return config.labelPlacer;
		}
		if (api == (RouterContext.edgeStyleClass == null ? RouterContext.edgeStyleClass = RouterContext
				.loadClass("K.f.n") : RouterContext.edgeStyleClass)) {
			return config.edgeStyle;
		}
		if (api == (RouterContext.bendHandlerClass == null ? RouterContext.bendHandlerClass = RouterContext
				.loadClass("K.f.Sk") : RouterContext.bendHandlerClass)) {
			return config.bendHandler;
		}
		if (api == (RouterContext.routeListenerClass == null ? RouterContext.routeListenerClass = RouterContext
				.loadClass("K.f.fQ") : RouterContext.routeListenerClass)) {
			return config.routeListener;
		}
		if (api == (RouterContext.shapeRouterClass == null ? RouterContext.shapeRouterClass = RouterContext
				.loadClass("K.f.P") : RouterContext.shapeRouterClass)) {
			return config.shapeRouter;
		}
		if (api == (RouterContext.connectorCheckerClass == null ? RouterContext.connectorCheckerClass = RouterContext
				.loadClass("K.f.fM") : RouterContext.connectorCheckerClass)) {
			return config.connectorChecker;
		}
		if (api == (RouterContext.gridSnapperClass == null ? RouterContext.gridSnapperClass = RouterContext
				.loadClass("K.f.Ur") : RouterContext.gridSnapperClass)) {
			return config.gridSnapper;
		}
		if (api == (RouterContext.routeStrategyClass == null ? RouterContext.routeStrategyClass = RouterContext
				.loadClass("K.f.dO") : RouterContext.routeStrategyClass)) {
			return config.routeStrategy;
		} else return null;
	}

	/**
	 * This config is not stored in configs, so attach and lookup cannot reach it under the name
	 * "DEFAULT" unless a config was created with that name.
	 */
	RouterConfig getDefaultConfig() {
		return defaultConfig;
	}

	/**
	 * An unknown name throws IllegalArgumentException without a message. If the context already
	 * holds this very config instance, the method returns before binding or refreshing, so
	 * repeating the call does nothing. Otherwise it sets the config, binds the connector checker
	 * if there is one, and then refreshes the context.
	 */
	public void attach(final RouterContext context, String configName) {
		final RouterConfig config = (RouterConfig) configs.get(configName);
		if (config == null) throw new IllegalArgumentException();
		if (RouterContext.getConfig(context) == config) return;
		RouterContext.setConfig(context, config);
		if (RouterContext.getConfig(context).connectorChecker != null) {
			RouterContext.getConfig(context).connectorChecker.bind(context);
		}
		context.refresh();
		if (!RouteOptions.enabled) return;
		throw new IllegalArgumentException();
	}

	/**
	 * Returns the same view object on every call, so it always shows the names that are registered
	 * at the moment.
	 */
	public Set getNames() {
		return configNames;
	}

	/**
	 * Removing an unknown name does nothing, and contexts that were attached before are not
	 * touched here.
	 */
	public void remove(String configName) {
		configs.remove(configName);
	}

}
