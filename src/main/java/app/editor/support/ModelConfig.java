package app.editor.support;

/**
 * The model aspect of a realizer configuration.
 */
public interface ModelConfig {
}
