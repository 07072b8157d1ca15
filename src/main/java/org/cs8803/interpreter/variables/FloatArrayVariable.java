/*
 * A fixed-length float array variable, zero-filled when built. An index outside 0 to size - 1
 * throws ArrayIndexOutOfBoundsException, and a negative size throws NegativeArraySizeException.
 */
package org.cs8803.interpreter.variables;

import org.cs8803.interpreter.Variable;
import org.cs8803.interpreter.VariableType;

public class FloatArrayVariable extends Variable
{
    private final float[] values;

    public FloatArrayVariable(String name, int size)
    {
        super(name, VariableType.FloatArray);
        values = new float[size];
    }

    public float getValue(int index)
    {
        return values[index];
    }

    public void setValue(int index, float value)
    {
        values[index] = value;
    }
}
