package K.f;

/**
 * A router's shape router, registered by type in a router configuration.
 */
public interface P {
}
