package K.f;

/**
 * A router's path calculator, registered by type in a router configuration.
 */
public interface D3 {
}
