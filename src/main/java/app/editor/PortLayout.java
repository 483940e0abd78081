package app.editor;

/**
 * A port layout, registered by type in a {@link PortConfig}.
 */
public interface PortLayout {
}
