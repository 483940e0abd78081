package app.editor;

/**
 * A port behavior, registered by type in a {@link PortConfig}.
 */
public interface PortBehavior {
}
