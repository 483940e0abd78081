package app.editor;

/**
 * The geometry aspect of a {@link RealizerConfig}.
 */
public interface GeometryConfig {
}
