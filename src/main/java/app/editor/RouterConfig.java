/*
 * Holds one mutable slot per K.f router interface under a fixed name. RouterContext keeps one of
 * these as its current config, and unset slots stay null.
 */
package app.editor;

import K.f.*;

/**
 * A named set of router strategies, one per router interface.
 */
final class RouterConfig {
	final String name;
	K1 obstacleHandler;
	Zb portHandler;
	fc nodeFilter;
	A costFunction;
	K4 spacingPolicy;
	D3 pathCalculator;
	CT connectorFactory;
	vq shapeMatcher;
	fR labelPlacer;
	n edgeStyle;
	Sk bendHandler;
	fQ routeListener;
	P shapeRouter;
	fM connectorChecker;
	Ur gridSnapper;
	dO routeStrategy;

	RouterConfig(String name) {
		this.name = name;
	}
}
