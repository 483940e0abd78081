package app.editor;

/**
 * The shape aspect of a {@link RealizerConfig}.
 */
public interface ShapeConfig {
}
