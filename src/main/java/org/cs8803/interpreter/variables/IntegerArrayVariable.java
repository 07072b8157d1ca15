/*
 * A fixed-length int array variable, zero-filled when built. An index outside 0 to size - 1 throws
 * ArrayIndexOutOfBoundsException, and a negative size throws NegativeArraySizeException.
 */
package org.cs8803.interpreter.variables;

import org.cs8803.interpreter.Variable;
import org.cs8803.interpreter.VariableType;

public class IntegerArrayVariable extends Variable
{
    private final int[] values;

    public IntegerArrayVariable(String name, int size)
    {
        super(name, VariableType.IntegerArray);
        values = new int[size];
    }

    public int getValue(int index)
    {
        return values[index];
    }

    public void setValue(int index, int value)
    {
        values[index] = value;
    }
}
