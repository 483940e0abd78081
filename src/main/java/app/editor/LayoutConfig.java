package app.editor;

/**
 * The layout aspect of a {@link RealizerConfig}.
 */
public interface LayoutConfig {
}
