package app.editor;

/**
 * The image aspect of a {@link RealizerConfig}.
 */
public interface ImageConfig {
}
