/*
 * Holds variables by name for one scope and resolves lookups through a chain of parent scopes,
 * nearest first. Adding only touches this store, so a name already held by a parent can be
 * shadowed here. A second add of the same name into this same store fails.
 */
package org.cs8803.interpreter;

import java.util.HashMap;
import java.util.Map;

import org.cs8803.interpreter.exceptions.DuplicateVariableException;
import org.cs8803.interpreter.exceptions.UndeclaredVariableException;

/**
 * Variables by name, on top of an optional parent store that is searched when a name is not here.
 */
public class VariableStore
{
    private final VariableStore parent;

    private final Map<String, Variable> variables = new HashMap<>();

    public VariableStore(VariableStore parent)
    {
        this.parent = parent;
    }

    public void addVariable(Variable variable) throws DuplicateVariableException
    {
        // putIfAbsent keeps the first variable, so a rejected duplicate leaves the original in
        // place.
        if (variables.putIfAbsent(variable.getName(), variable) != null)
        {
            throw new DuplicateVariableException(variable.getName());
        }
    }

    public Variable obtainVariable(String name) throws UndeclaredVariableException
    {
        Variable variable = variables.get(name);
        if (variable != null)
        {
            return variable;
        }
        // A null parent ends the chain, so a name found in neither this store nor any ancestor
        // throws an exception naming it.
        if (parent != null)
        {
            return parent.obtainVariable(name);
        }
        throw new UndeclaredVariableException(name);
    }
}
