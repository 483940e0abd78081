package app.editor;

/**
 * The edge aspect of a {@link RealizerConfig}.
 */
public interface EdgeConfig {
}
