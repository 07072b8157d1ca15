/*
 * Thrown by VariableStore.obtainVariable when a name is missing from a store and from all its
 * parents, with the name in the message.
 */
package org.cs8803.interpreter.exceptions;

public class UndeclaredVariableException extends InterpreterRuntimeException
{
    private static final long serialVersionUID = 1L;

    public UndeclaredVariableException(String name)
    {
        super(createExceptionMessage(name));
    }

    private static String createExceptionMessage(String name)
    {
        return String.format("Undeclared variable: %s", name);
    }
}
