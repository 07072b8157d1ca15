/*
 * Reports a variable whose type cannot be used where it appears, such as an array passed as a
 * parameter or returned. The message gives its type, then its name.
 */
package org.cs8803.interpreter.exceptions;

import org.cs8803.interpreter.Variable;

public class IllegalTypeException extends InterpreterRuntimeException
{
    private static final long serialVersionUID = 1L;

    public IllegalTypeException(Variable variable)
    {
        super(createExceptionMessage(variable));
    }

    private static String createExceptionMessage(Variable variable)
    {
        return String.format("Illegal type %s of variable %s", variable.getVariableType(), variable.getName());
    }
}
