/*
 * Represents one interpreted function, run once per call. Each invoke builds a new VariableStore
 * from the shared static store and creates every declared local in it. It then copies the
 * arguments into the parameters and steps through the instruction list, using the label string
 * each instruction returns to choose what runs next. Finally it checks the result against the
 * declared return type. A checked exception from any stage is wrapped in a FunctionInvokeException
 * that carries the function name.
 */
package org.cs8803.interpreter;

import java.util.List;
import java.util.Map;

import org.cs8803.interpreter.exceptions.ArgumentCountException;
import org.cs8803.interpreter.exceptions.DuplicateVariableException;
import org.cs8803.interpreter.exceptions.FunctionInvokeException;
import org.cs8803.interpreter.exceptions.IllegalTypeException;
import org.cs8803.interpreter.exceptions.InstructionExecutionException;
import org.cs8803.interpreter.exceptions.InvalidCastException;
import org.cs8803.interpreter.exceptions.MissingReturnException;
import org.cs8803.interpreter.exceptions.UndeclaredLabelException;
import org.cs8803.interpreter.exceptions.UndeclaredVariableException;
import org.cs8803.interpreter.variables.FloatArrayVariable;
import org.cs8803.interpreter.variables.FloatVariable;
import org.cs8803.interpreter.variables.IntegerArrayVariable;
import org.cs8803.interpreter.variables.IntegerConstant;
import org.cs8803.interpreter.variables.IntegerVariable;
import org.javatuples.Triplet;

public class Function
{
    /**
     * Shared by all functions: populateVariables passes it into every per-call VariableStore, so
     * it must be assigned before any invoke.
     */
    public static VariableStore staticVariables;

    private final String name;

    private final List<String> parameters;

    /**
     * Each triplet holds a name, a type and an array size; the size is read only for the
     * IntegerArray and FloatArray cases.
     */
    private final List<Triplet<String, VariableType, Integer>> variableDeclarations;

    /**
     * Maps a label name to an instruction index; executeInstructions sets its counter straight to
     * that index.
     */
    private final Map<String, Integer> labels;

    private final List<Instruction> instructions;

    private final VariableType returnType;

    public Function(
        String name,
        List<String> parameters,
        List<Triplet<String, VariableType, Integer>> variableDeclarations,
        Map<String, Integer> labels,
        List<Instruction> instructions,
        VariableType returnType)
    {
        this.name = name;
        this.parameters = parameters;
        this.variableDeclarations = variableDeclarations;
        this.labels = labels;
        this.instructions = instructions;
        this.returnType = returnType;
    }

    /**
     * The stages must run in this order: locals must exist before parameters are looked up by
     * name, and the return check needs the executed result. Because each call gets its own store,
     * locals are not shared between calls, including recursive ones. Returns null when the
     * function returns void.
     */
    public Variable invoke(List<Variable> arguments, FunctionStore functions) throws FunctionInvokeException
    {
        VariableStore variables;
        try
        {
            variables = populateVariables();
        }
        catch (DuplicateVariableException e)
        {
            throw new FunctionInvokeException(name, e);
        }

        try
        {
            populateParameters(variables, arguments);
        }
        catch (ArgumentCountException e)
        {
            throw new FunctionInvokeException(name, e);
        }
        catch (UndeclaredVariableException e)
        {
            throw new FunctionInvokeException(name, e);
        }
        catch (InvalidCastException e)
        {
            throw new FunctionInvokeException(name, e);
        }
        catch (IllegalTypeException e)
        {
            throw new FunctionInvokeException(name, e);
        }
        
        Variable returnVariable;
        try
        {
            returnVariable = executeInstructions(variables, functions);
        }
        catch (InstructionExecutionException e)
        {
            throw new FunctionInvokeException(name, e);
        }
        catch (UndeclaredVariableException e)
        {
            throw new FunctionInvokeException(name, e);
        }
        catch (UndeclaredLabelException e)
        {
            throw new FunctionInvokeException(name, e);
        }
        catch (MissingReturnException e)
        {
            throw new FunctionInvokeException(name, e);
        }
        
        try
        {
            checkReturnVariable(returnVariable);
        }
        catch (InvalidCastException e)
        {
            throw new FunctionInvokeException(name, e);
        }
        catch (IllegalTypeException e)
        {
            throw new FunctionInvokeException(name, e);
        }
        
        return returnVariable;
    }

    private VariableStore populateVariables() throws DuplicateVariableException
    {
        // Built anew on each call, so every local starts freshly constructed.
        VariableStore variables = new VariableStore(staticVariables);
        for (Triplet<String, VariableType, Integer> variableDeclaration : variableDeclarations)
        {
            Variable variable;
            switch (variableDeclaration.getValue1())
            {
                case Integer:
                    variable = new IntegerVariable(variableDeclaration.getValue0());
                    break;
                case Float:
                    variable = new FloatVariable(variableDeclaration.getValue0());
                    break;
                case IntegerArray:
                    variable = new IntegerArrayVariable(
                        variableDeclaration.getValue0(),
                        variableDeclaration.getValue2());
                    break;
                case FloatArray:
                    variable = new FloatArrayVariable(
                        variableDeclaration.getValue0(),
                        variableDeclaration.getValue2());
                    break;
                default:
                    // Reached for any other type, such as Void, which has no variable form.
                    throw new IllegalArgumentException("variableType");
            }
            
            // A name declared twice makes this throw DuplicateVariableException, which invoke
            // wraps.
            variables.addVariable(variable);
        }
        return variables;
    }

    private void populateParameters(VariableStore variables, List<Variable> arguments)
        throws ArgumentCountException, UndeclaredVariableException, InvalidCastException, IllegalTypeException
    {
        // Arity is checked first; for example, parameters [a, b] with one argument throw
        // ArgumentCountException(2, 1).
        if (parameters.size() != arguments.size())
        {
            throw new ArgumentCountException(parameters.size(), arguments.size());
        }

        for (int i = 0; i < parameters.size(); i++)
        {
            // Each parameter must also appear in variableDeclarations, or this lookup throws
            // UndeclaredVariableException.
            Variable paramVariable = variables.obtainVariable(parameters.get(i));
            Variable argVariable = arguments.get(i);

            // Only scalars can be passed: an array parameter is rejected whatever the argument is.
            if (paramVariable.getVariableType() == VariableType.IntegerArray
                || paramVariable.getVariableType() == VariableType.FloatArray)
            {
                throw new IllegalTypeException(paramVariable);
            }
            else if (
                paramVariable.getVariableType() == VariableType.Integer
                    && argVariable.getVariableType() == VariableType.Integer)
            {
                // The value is copied, so assignments to the parameter inside the function do not
                // touch the caller's variable.
                int value = ((IntegerVariable) argVariable).getValue();
                ((IntegerVariable) paramVariable).setValue(value);
            }
            else if (
                paramVariable.getVariableType() == VariableType.Float
                    && argVariable.getVariableType() == VariableType.Float)
            {
                float value = ((FloatVariable) argVariable).getValue();
                ((FloatVariable) paramVariable).setValue(value);
            }
            else if (
                paramVariable.getVariableType() == VariableType.Float
                    && argVariable.getVariableType() == VariableType.Integer)
            {
                // An Integer argument widens into a Float parameter, so 3 becomes 3.0f. A Float
                // argument for an Integer parameter falls through to the InvalidCastException
                // below.
                int value = ((IntegerVariable) argVariable).getValue();
                ((FloatVariable) paramVariable).setValue(value);
            }
            else
            {
                throw new InvalidCastException(paramVariable, argVariable);
            }
        }
    }

    private Variable executeInstructions(VariableStore variables, FunctionStore functions)
        throws InstructionExecutionException, UndeclaredVariableException, UndeclaredLabelException,
        MissingReturnException
    {
        // Acts as the program counter into instructions.
        int index = 0;
        while (index < instructions.size())
        {
            Instruction instruction = instructions.get(index);
            // null: void return, "": next instruction, ":name": return that variable, otherwise jump to the label
            String label = instruction.execute(variables, functions);

            if (label == null)
            {
                return null;
            }
            else if (label.equals(""))
            {
                // An empty label means fall through to the next instruction.
                index++;
            }
            else if (label.charAt(0) == ':')
            {
                // For example, ":x" returns this call's own variable x object, not a copy.
                return variables.obtainVariable(label.substring(1));
            }
            else if (labels.containsKey(label))
            {
                // A jump does not add one, so the instruction at the label's index runs next.
                index = labels.get(label);
            }
            else
            {
                throw new UndeclaredLabelException(label);
            }
        }
        // Running past the last instruction means no return ran, even for a void function, because
        // a void return only comes from an instruction returning null.
        throw new MissingReturnException(returnType.toString());
    }

    private void checkReturnVariable(Variable returnVariable) throws InvalidCastException, IllegalTypeException
    {
        // Null is the void-return result from executeInstructions.
        if (returnVariable == null)
        {
            if (returnType == VariableType.Void)
            {
                return;
            }
            else
            {
                // A non-void function produced no value.
                throw new InvalidCastException(null, returnVariable);
            }
        }
        
        if (returnVariable.getVariableType() == VariableType.IntegerArray
            || returnVariable.getVariableType() == VariableType.FloatArray)
        {
            throw new IllegalTypeException(returnVariable);
        }
        else if (returnType == VariableType.Void)
        {
            throw new InvalidCastException(null, returnVariable);
        }
        else if (returnType == VariableType.Integer && returnVariable.getVariableType() == VariableType.Float)
        {
            throw new InvalidCastException(new IntegerConstant(0), returnVariable);
        }
    }

    public String getName()
    {
        return name;
    }
}
