package app.editor;

/**
 * A port handler, registered by type in a {@link PortConfig}.
 */
public interface PortHandler {
}
