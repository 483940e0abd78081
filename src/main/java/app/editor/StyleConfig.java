package app.editor;

/**
 * The style aspect of a {@link RealizerConfig}.
 */
public interface StyleConfig {
}
