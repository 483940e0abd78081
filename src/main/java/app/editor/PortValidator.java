package app.editor;

/**
 * A port validator, registered by type in a {@link PortConfig}.
 */
public interface PortValidator {
}
