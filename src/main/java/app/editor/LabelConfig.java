package app.editor;

/**
 * The label aspect of a {@link RealizerConfig}.
 */
public interface LabelConfig {
}
