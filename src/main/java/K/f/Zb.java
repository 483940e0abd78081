package K.f;

/**
 * A router's port handler, registered by type in a router configuration.
 */
public interface Zb {
}
