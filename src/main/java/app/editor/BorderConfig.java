package app.editor;

/**
 * The border aspect of a {@link RealizerConfig}.
 */
public interface BorderConfig {
}
