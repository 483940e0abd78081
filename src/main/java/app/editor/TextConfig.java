package app.editor;

/**
 * The text aspect of a {@link RealizerConfig}.
 */
public interface TextConfig {
}
