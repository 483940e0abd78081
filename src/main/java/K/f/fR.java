package K.f;

/**
 * A router's label placer, registered by type in a router configuration.
 */
public interface fR {
}
