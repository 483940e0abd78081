package app.editor;

/**
 * The group aspect of a {@link RealizerConfig}.
 */
public interface GroupConfig {
	/**
	 * Applies this aspect to a realizer its configuration is set on.
	 */
	void apply(NodeRealizer realizer);
}
