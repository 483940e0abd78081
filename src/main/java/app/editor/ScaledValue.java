/*
 * Stores a value and reads it back multiplied by a fixed factor.
 */
package app.editor;

import app.model.DoubleValue;

/**
 * Scales a double value.
 */
final class ScaledValue implements DoubleValue
{
    private final double scaleFactor;
    private double basicValue;

    public ScaledValue(final double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public double getScaledValue() {
        // A factor of 2.5 and a value of 4 give 10.0; before any setValue this gives 0.0.
        return this.basicValue * this.scaleFactor;
    }

    public void setValue(final double v) {
        this.basicValue = v;
    }
}
