/*
 * A single int variable of type Integer that starts at 0. setValue changes it in place, which is
 * how instructions update locals such as result.
 */
package org.cs8803.interpreter.variables;

import org.cs8803.interpreter.Variable;
import org.cs8803.interpreter.VariableType;

public class IntegerVariable extends Variable
{
    private int value;

    public IntegerVariable(String name)
    {
        super(name, VariableType.Integer);
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }
}
