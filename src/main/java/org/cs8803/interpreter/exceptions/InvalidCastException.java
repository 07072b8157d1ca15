/*
 * Reports a value that cannot be converted between two variable types. The message gives the
 * source type first, although the constructor takes the target first. For example, new
 * InvalidCastException(null, x) with an Integer x reads "Invalid cast from Integer to Void".
 */
package org.cs8803.interpreter.exceptions;

import org.cs8803.interpreter.Variable;
import org.cs8803.interpreter.VariableType;

public class InvalidCastException extends InterpreterRuntimeException
{
    private static final long serialVersionUID = 1L;

    public InvalidCastException(Variable to, Variable from)
    {
        super(createExceptionMessage(to, from));
    }

    private static String createExceptionMessage(Variable to, Variable from)
    {
        return String.format("Invalid cast from %s to %s", typeOf(from), typeOf(to));
    }

    /**
     * A null variable stands for Void.
     */
    private static VariableType typeOf(Variable variable)
    {
        return variable == null ? VariableType.Void : variable.getVariableType();
    }
}
