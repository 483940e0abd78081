package K.f;

/**
 * A router's route strategy, registered by type in a router configuration.
 */
public interface dO {
}
