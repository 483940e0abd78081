package app.editor;

/**
 * The fill aspect of a {@link RealizerConfig}.
 */
public interface FillConfig {
}
