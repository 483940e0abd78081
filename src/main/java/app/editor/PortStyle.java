package app.editor;

/**
 * A port style, registered by type in a {@link PortConfig}.
 */
public interface PortStyle {
}
