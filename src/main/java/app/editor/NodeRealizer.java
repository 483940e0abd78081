/*
 * Every realizer shares one static RealizerConfigRegistry and starts with its default config. It
 * carries a dirty flag that markDirty sets and refresh clears.
 */
package app.editor;

/**
 * Draws a node as its {@link RealizerConfig} tells. Holds the one
 * {@link RealizerConfigRegistry}.
 */
public class NodeRealizer {
	private static final RealizerConfigRegistry registry = new RealizerConfigRegistry();

	RealizerConfig config = registry.getDefaultConfig();
	/**
	 * Set by markDirty, cleared by refresh.
	 */
	boolean dirty;

	public static RealizerConfigRegistry getConfigRegistry() {
		return registry;
	}

	public void markDirty() {
		dirty = true;
	}

	public void refresh() {
		dirty = false;
	}
}
