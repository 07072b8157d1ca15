package org.cs8803.interpreter.exceptions;

/**
 * Thrown by an instruction whose own work fails, such as a function that it called.
 */
public class InstructionExecutionException extends InterpreterRuntimeException
{
    private static final long serialVersionUID = 1L;

    public InstructionExecutionException(Exception cause)
    {
        super(createExceptionMessage(cause), cause);
    }

    private static String createExceptionMessage(Exception cause)
    {
        return String.format("Instruction failed: %s", cause.getMessage());
    }
}
