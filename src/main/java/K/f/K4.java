package K.f;

/**
 * A router's spacing policy, registered by type in a router configuration.
 */
public interface K4 {
}
