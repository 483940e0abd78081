package K.f;

/**
 * A router's grid snapper, registered by type in a router configuration.
 */
public interface Ur {
}
