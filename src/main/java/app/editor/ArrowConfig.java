package app.editor;

/**
 * The arrow aspect of a {@link RealizerConfig}.
 */
public interface ArrowConfig {
}
