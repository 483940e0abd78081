package K.f;

/**
 * A router's route listener, registered by type in a router configuration.
 */
public interface fQ {
}
