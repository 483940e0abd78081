package K.f;

/**
 * A router's bend handler, registered by type in a router configuration.
 */
public interface Sk {
}
