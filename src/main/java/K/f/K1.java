package K.f;

/**
 * A router's obstacle handler, registered by type in a router configuration.
 */
public interface K1 {
}
