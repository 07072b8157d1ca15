/*
 * For each command-line number, runs a three-instruction recursive factorial and prints the result
 * with a call counter that carries over from one argument to the next. The counter lives in
 * Function.staticVariables, which instructions reach through their own variable store. fact finds
 * itself again by name through the FunctionStore it is handed. Instruction 0 counts the call and
 * either jumps to label base or falls through. Instruction 1 recurses on n - 1, and instruction 2
 * gives the base result.
 */
package org.cs8803.interpreter.example;

import java.util.List;
import java.util.Map;

import org.cs8803.interpreter.Function;
import org.cs8803.interpreter.FunctionStore;
import org.cs8803.interpreter.Variable;
import org.cs8803.interpreter.VariableStore;
import org.cs8803.interpreter.VariableType;
import org.cs8803.interpreter.exceptions.DuplicateVariableException;
import org.cs8803.interpreter.exceptions.FunctionInvokeException;
import org.cs8803.interpreter.exceptions.InstructionExecutionException;
import org.cs8803.interpreter.exceptions.UndeclaredFunctionException;
import org.cs8803.interpreter.exceptions.UndeclaredVariableException;
import org.cs8803.interpreter.variables.FloatVariable;
import org.cs8803.interpreter.variables.IntegerConstant;
import org.cs8803.interpreter.variables.IntegerVariable;
import org.javatuples.Triplet;

/**
 * Builds a recursive fact function and prints fact of each argument, with the calls counted so far.
 */
public class Factorial
{
    public static void main(String[] args) throws DuplicateVariableException
    {
        IntegerVariable calls = new IntegerVariable("calls");
        // Instructions look up calls through their variable store, so this store must be in place
        // before fact is invoked.
        Function.staticVariables = new VariableStore(null);
        Function.staticVariables.addVariable(calls);

        Function fact = new Function("fact", List.of("n"),
            List.of(Triplet.with("n", VariableType.Integer, 0), Triplet.with("result", VariableType.Integer, 0)),
            Map.of("base", 2),
            List.of(
                (variables, functions) ->
                {
                    integer(variables, "calls").setValue(integer(variables, "calls").getValue() + 1);
                    // An empty string falls through to instruction 1. For n <= 1 the jump to base,
                    // at index 2, skips recursion, so 0 and negative numbers give 1.
                    return integer(variables, "n").getValue() <= 1 ? "base" : "";
                },
                (variables, functions) ->
                {
                    int n = integer(variables, "n").getValue();
                    try
                    {
                        Variable rest = functions.obtainFunction("fact")
                            .invoke(List.of(new IntegerConstant(n - 1)), functions);
                        // For n = 3, fact(2) returns 2, so result becomes 6. Above 12 the product
                        // wraps, since 13! exceeds Integer.MAX_VALUE.
                        integer(variables, "result").setValue(n * ((IntegerVariable) rest).getValue());
                    }
                    catch (UndeclaredFunctionException | FunctionInvokeException e)
                    {
                        throw new InstructionExecutionException(e);
                    }
                    return ":result";
                },
                (variables, functions) ->
                {
                    integer(variables, "result").setValue(1);
                    return ":result";
                }),
            VariableType.Integer);
        FunctionStore functions = new FunctionStore();
        functions.addFunction(fact);

        for (String arg : args)
        {
            Variable argument;
            // A dot makes a Float argument, which fact's Integer parameter n refuses as in
            // FunctionTest, so the FunctionInvokeException message is printed.
            if (arg.contains("."))
            {
                FloatVariable floatArgument = new FloatVariable(arg);
                floatArgument.setValue(Float.parseFloat(arg));
                argument = floatArgument;
            }
            else
            {
                // Integer.parseInt throws NumberFormatException on other text, and main does not
                // catch it.
                argument = new IntegerConstant(Integer.parseInt(arg));
            }
            try
            {
                int result = ((IntegerVariable) fact.invoke(List.of(argument), functions)).getValue();
                // calls is shared, so the arguments 3 then 3 print counts of 3 then 6.
                System.out.println(arg + ": " + result + ", calls so far: " + calls.getValue());
            }
            catch (FunctionInvokeException e)
            {
                System.out.println(arg + ": " + e.getMessage());
            }
        }
    }

    private static IntegerVariable integer(VariableStore variables, String name) throws UndeclaredVariableException
    {
        return (IntegerVariable) variables.obtainVariable(name);
    }
}
