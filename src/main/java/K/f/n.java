package K.f;

/**
 * A router's edge style, registered by type in a router configuration.
 */
public interface n {
}
