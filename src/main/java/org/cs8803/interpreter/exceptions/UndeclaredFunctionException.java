/*
 * Thrown by FunctionStore.obtainFunction when no function was added under the name, giving
 * "Undeclared function: " followed by that name.
 */
package org.cs8803.interpreter.exceptions;

public class UndeclaredFunctionException extends InterpreterRuntimeException
{
    private static final long serialVersionUID = 1L;

    public UndeclaredFunctionException(String name)
    {
        super(createExceptionMessage(name));
    }

    private static String createExceptionMessage(String name)
    {
        return String.format("Undeclared function: %s", name);
    }
}
