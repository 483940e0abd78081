package K.f;

/**
 * A router's cost function, registered by type in a router configuration.
 */
public interface A {
}
