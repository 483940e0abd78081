package app.editor;

/**
 * The color aspect of a {@link RealizerConfig}.
 */
public interface ColorConfig {
}
