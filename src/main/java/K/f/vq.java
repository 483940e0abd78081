package K.f;

/**
 * A router's shape matcher, registered by type in a router configuration.
 */
public interface vq {
}
