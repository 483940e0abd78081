package K.f;

/**
 * A router's node filter, registered by type in a router configuration.
 */
public interface fc {
}
