package K.f;

import app.editor.RouterContext;

/**
 * A router's connector checker, registered by type in a router configuration.
 */
public interface fM {
	/**
	 * Binds this checker to the context its configuration is attached to.
	 */
	void bind(RouterContext context);
}
