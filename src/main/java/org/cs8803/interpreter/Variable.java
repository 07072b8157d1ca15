/*
 * Immutable name and type shared by every value the interpreter handles; each subclass adds its
 * own value storage and accessors.
 */
package org.cs8803.interpreter;

public abstract class Variable
{
    private final String name;

    private final VariableType variableType;

    protected Variable(String name, VariableType variableType)
    {
        this.name = name;
        this.variableType = variableType;
    }

    public String getName()
    {
        return name;
    }

    public VariableType getVariableType()
    {
        return variableType;
    }
}
