/*
 * Raised when a function's instructions run out without a return; the message names the expected
 * return type.
 */
package org.cs8803.interpreter.exceptions;

public class MissingReturnException extends InterpreterRuntimeException
{
    private static final long serialVersionUID = 1L;

    public MissingReturnException(String returnType)
    {
        super(createExceptionMessage(returnType));
    }

    private static String createExceptionMessage(String returnType)
    {
        return String.format("Missing return statement: expected return %s", returnType);
    }
}
