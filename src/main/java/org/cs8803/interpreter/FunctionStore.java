package org.cs8803.interpreter;

import java.util.HashMap;
import java.util.Map;

import org.cs8803.interpreter.exceptions.UndeclaredFunctionException;

/**
 * Functions by name, handed to every instruction so that it can call any of them.
 */
public class FunctionStore
{
    private final Map<String, Function> functions = new HashMap<>();

    public void addFunction(Function function)
    {
        functions.put(function.getName(), function);
    }

    public Function obtainFunction(String name) throws UndeclaredFunctionException
    {
        Function function = functions.get(name);
        if (function == null)
        {
            throw new UndeclaredFunctionException(name);
        }
        return function;
    }
}
