package org.cs8803.interpreter.variables;

/**
 * An IntegerVariable named after the value it holds.
 */
public class IntegerConstant extends IntegerVariable
{
    public IntegerConstant(int value)
    {
        super(String.valueOf(value));
        setValue(value);
    }
}
