package app.model;

/**
 * A double value.
 */
public interface DoubleValue {
}
