/*
 * A single float variable of type Float that starts at 0. setValue changes it in place, so every
 * holder of the object sees the new value.
 */
package org.cs8803.interpreter.variables;

import org.cs8803.interpreter.Variable;
import org.cs8803.interpreter.VariableType;

public class FloatVariable extends Variable
{
    private float value;

    public FloatVariable(String name)
    {
        super(name, VariableType.Float);
    }

    public float getValue()
    {
        return value;
    }

    public void setValue(float value)
    {
        this.value = value;
    }
}
