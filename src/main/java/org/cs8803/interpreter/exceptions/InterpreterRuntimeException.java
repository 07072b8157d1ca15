package org.cs8803.interpreter.exceptions;

/**
 * The checked base of every failure that the interpreter reports.
 */
public class InterpreterRuntimeException extends Exception
{
    private static final long serialVersionUID = 1L;

    public InterpreterRuntimeException(String message)
    {
        super(message);
    }

    public InterpreterRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
