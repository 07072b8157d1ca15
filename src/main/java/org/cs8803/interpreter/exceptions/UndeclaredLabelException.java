/*
 * Reports an instruction result that names a label the function never declared, such as "nowhere"
 * in FunctionTest, and quotes that label.
 */
package org.cs8803.interpreter.exceptions;

public class UndeclaredLabelException extends InterpreterRuntimeException
{
    private static final long serialVersionUID = 1L;

    public UndeclaredLabelException(String label)
    {
        super(createExceptionMessage(label));
    }

    private static String createExceptionMessage(String label)
    {
        return String.format("Undeclared label: %s", label);
    }
}
