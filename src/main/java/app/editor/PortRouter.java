package app.editor;

/**
 * A port router, registered by type in a {@link PortConfig}.
 */
public interface PortRouter {
}
