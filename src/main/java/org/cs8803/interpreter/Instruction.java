package org.cs8803.interpreter;

import org.cs8803.interpreter.exceptions.InstructionExecutionException;
import org.cs8803.interpreter.exceptions.UndeclaredVariableException;

/**
 * Implemented by the library's caller; Function.executeInstructions says how the result is read.
 */
public interface Instruction
{
    String execute(VariableStore variables, FunctionStore functions)
        throws InstructionExecutionException, UndeclaredVariableException;
}
