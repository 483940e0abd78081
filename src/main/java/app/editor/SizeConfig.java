package app.editor;

/**
 * The size aspect of a {@link RealizerConfig}.
 */
public interface SizeConfig {
}
