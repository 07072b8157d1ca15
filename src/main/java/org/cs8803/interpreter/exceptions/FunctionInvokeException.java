/*
 * Wraps an interpreter failure raised during a call under the function's name and copies the
 * cause's message, e.g. "Function f failed: Undeclared label: nowhere". getCause returns the
 * original exception.
 */
package org.cs8803.interpreter.exceptions;

public class FunctionInvokeException extends InterpreterRuntimeException
{
    private static final long serialVersionUID = 1L;

    public FunctionInvokeException(String functionName, InterpreterRuntimeException cause)
    {
        super(createExceptionMessage(functionName, cause), cause);
    }

    private static String createExceptionMessage(String functionName, InterpreterRuntimeException cause)
    {
        return String.format("Function %s failed: %s", functionName, cause.getMessage());
    }
}
