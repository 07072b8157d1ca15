/*
 * Reports an argument list whose length differs from the parameter count, e.g. "Wrong number of
 * arguments: expected 1, got 0".
 */
package org.cs8803.interpreter.exceptions;

public class ArgumentCountException extends InterpreterRuntimeException
{
    private static final long serialVersionUID = 1L;

    public ArgumentCountException(int expected, int actual)
    {
        super(createExceptionMessage(expected, actual));
    }

    private static String createExceptionMessage(int expected, int actual)
    {
        return String.format("Wrong number of arguments: expected %d, got %d", expected, actual);
    }
}
