package app.editor;

/**
 * The position aspect of a {@link RealizerConfig}.
 */
public interface PositionConfig {
}
