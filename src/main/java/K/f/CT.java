package K.f;

/**
 * A router's connector factory, registered by type in a router configuration.
 */
public interface CT {
}
