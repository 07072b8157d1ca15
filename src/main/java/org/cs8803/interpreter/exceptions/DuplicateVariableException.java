/*
 * Thrown when a name is added twice to one VariableStore, including duplicate locals in a function
 * declaration, with the name in the message.
 */
package org.cs8803.interpreter.exceptions;

public class DuplicateVariableException extends InterpreterRuntimeException
{
    private static final long serialVersionUID = 1L;

    public DuplicateVariableException(String name)
    {
        super(createExceptionMessage(name));
    }

    private static String createExceptionMessage(String name)
    {
        return String.format("Duplicate variable: %s", name);
    }
}
