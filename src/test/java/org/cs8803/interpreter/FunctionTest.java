/*
 * JUnit tests that fix how Function.invoke reads each instruction's returned string: a label
 * jumps, an empty string goes on, ":name" returns that variable, and null returns nothing. Most
 * cases build function f through the helper, with one parameter, the LOCALS declarations and label
 * loop at instruction 0. assertFails expects a FunctionInvokeException from f whose direct cause
 * has the given class. One test installs the shared Function.staticVariables and clears it
 * afterwards.
 */
package org.cs8803.interpreter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.cs8803.interpreter.exceptions.*;
import org.cs8803.interpreter.variables.FloatVariable;
import org.cs8803.interpreter.variables.IntegerConstant;
import org.cs8803.interpreter.variables.IntegerVariable;
import org.javatuples.Triplet;
import org.junit.Test;

public class FunctionTest
{
    /**
     * No function is ever added here, so a call by name from an instruction run against it fails.
     */
    private static final FunctionStore FUNCTIONS = new FunctionStore();

    private static final Variable ONE = new IntegerConstant(1);

    /**
     * Triplets of name, type and size. y begins at 0, so the sum test starts from nothing, and a
     * lets tests pass or return an array.
     */
    private static final List<Triplet<String, VariableType, Integer>> LOCALS = List.of(
        Triplet.with("x", VariableType.Integer, 0), Triplet.with("y", VariableType.Float, 0),
        Triplet.with("a", VariableType.IntegerArray, 2), Triplet.with("b", VariableType.FloatArray, 2));

    private static IntegerVariable integer(VariableStore variables, String name) throws UndeclaredVariableException
    {
        return (IntegerVariable) variables.obtainVariable(name);
    }

    /** Function "f" with one parameter, the label "loop" at 0 and LOCALS. */
    private static Function function(VariableType returnType, String parameter, Instruction... instructions)
    {
        return new Function("f", List.of(parameter), LOCALS, Map.of("loop", 0), List.of(instructions), returnType);
    }

    /**
     * The cause class must match exactly, so a cause wrapped one level deeper fails the check.
     */
    private static FunctionInvokeException assertFails(Class<?> cause, Function function, Variable... arguments)
    {
        FunctionInvokeException e = assertThrows(FunctionInvokeException.class,
            () -> function.invoke(List.of(arguments), FUNCTIONS));
        assertTrue(e.getMessage().contains("Function f failed"));
        assertSame(cause, e.getCause().getClass());
        return e;
    }

    @Test
    public void invokeLoopsThroughLabelOnFreshLocals() throws Exception
    {
        // Adds x into y, then counts x down and jumps back to loop until x reaches 0. For x = 3, y
        // gets 3 + 2 + 1 = 6, and :y returns it.
        Function sum = function(VariableType.Float, "x", (v, fs) ->
        {
            FloatVariable y = (FloatVariable) v.obtainVariable("y");
            y.setValue(y.getValue() + integer(v, "x").getValue());
            integer(v, "x").setValue(integer(v, "x").getValue() - 1);
            return integer(v, "x").getValue() > 0 ? "loop" : ":y";
        });
        IntegerVariable three = new IntegerConstant(3);
        assertEquals(6f, ((FloatVariable) sum.invoke(List.of(three), FUNCTIONS)).getValue(), 0);
        // A second call again gives 6 rather than 12, so y starts fresh on each call.
        assertEquals(6f, ((FloatVariable) sum.invoke(List.of(three), FUNCTIONS)).getValue(), 0);
        // The argument still holds 3 although x counted down to 0, so the parameter works on a
        // copy.
        assertEquals(3, three.getValue());
    }

    @Test
    public void argumentsAreWidenedOrRefused() throws Exception
    {
        // An Integer argument 3 passed to the Float parameter y is widened to 3.0.
        Variable y = function(VariableType.Float, "y", (v, fs) -> ":y").invoke(List.of(new IntegerConstant(3)), FUNCTIONS);
        assertEquals(3.0f, ((FloatVariable) y).getValue(), 0);

        Function takesX = function(VariableType.Integer, "x", (v, fs) -> ":x");
        // The reverse, a Float passed to Integer x, is refused. Passing no argument fails the
        // count check, an array parameter is an illegal type, and z is not among LOCALS.
        assertFails(InvalidCastException.class, takesX, new FloatVariable("z"));
        assertFails(ArgumentCountException.class, takesX);
        assertFails(IllegalTypeException.class, function(VariableType.Integer, "a"), ONE);
        assertFails(UndeclaredVariableException.class, function(VariableType.Integer, "z"), ONE);
    }

    @Test
    public void returnsAreChecked() throws Exception
    {
        // A Float function that returns Integer x hands back x with its own Integer type, not a
        // converted Float.
        assertNull(function(VariableType.Void, "x", (v, fs) -> null).invoke(List.of(ONE), FUNCTIONS));
        Variable x = function(VariableType.Float, "x", (v, fs) -> ":x").invoke(List.of(ONE), FUNCTIONS);
        assertSame(VariableType.Integer, x.getVariableType());

        // Returning a value from Void, null from Integer, array a, or Float y from an Integer
        // function all fail.
        assertFails(InvalidCastException.class, function(VariableType.Void, "x", (v, fs) -> ":x"), ONE);
        assertFails(InvalidCastException.class, function(VariableType.Integer, "x", (v, fs) -> null), ONE);
        assertFails(IllegalTypeException.class, function(VariableType.Integer, "x", (v, fs) -> ":a"), ONE);
        assertFails(InvalidCastException.class, function(VariableType.Integer, "x", (v, fs) -> ":y"), ONE);
    }

    @Test
    public void flowFailsOnUndeclaredLabelOrMissingReturn()
    {
        assertFails(UndeclaredLabelException.class, function(VariableType.Integer, "x", (v, fs) -> "nowhere"), ONE);
        // An empty string after the last instruction fails, and the message carries the expected
        // return type.
        FunctionInvokeException e =
            assertFails(MissingReturnException.class, function(VariableType.Integer, "x", (v, fs) -> ""), ONE);
        assertTrue(e.getMessage().contains("expected return Integer"));
    }

    @Test
    public void callsRecurseThroughFunctionStore() throws Exception
    {
        IntegerVariable calls = new IntegerVariable("calls");
        // Shared store holding calls, which the instruction reaches through v just as fact does in
        // Factorial.
        Function.staticVariables = new VariableStore(null);
        Function.staticVariables.addVariable(calls);
        Function sumBelow = function(VariableType.Integer, "x", (v, fs) ->
        {
            integer(v, "calls").setValue(integer(v, "calls").getValue() + 1);
            int n = integer(v, "x").getValue();
            if (n > 0)
            {
                try
                {
                    Variable rest = fs.obtainFunction("f").invoke(List.of(new IntegerConstant(n - 1)), fs);
                    integer(v, "x").setValue(n + ((IntegerVariable) rest).getValue());
                }
                catch (UndeclaredFunctionException | FunctionInvokeException e)
                {
                    throw new InstructionExecutionException(e);
                }
            }
            return ":x";
        });
        FunctionStore functions = new FunctionStore();
        functions.addFunction(sumBelow);
        // sumBelow(4) recurses down to 0 through fs, giving 4 + 3 + 2 + 1 + 0 = 10 and five
        // counted calls.
        assertEquals(10, ((IntegerVariable) sumBelow.invoke(List.of(new IntegerConstant(4)), functions)).getValue());
        assertEquals(5, calls.getValue());

        // FUNCTIONS is empty, so "f" is unknown there.
        Throwable cause = assertFails(InstructionExecutionException.class, sumBelow, ONE).getCause();
        // The instruction's InstructionExecutionException directly wraps the
        // UndeclaredFunctionException.
        assertSame(UndeclaredFunctionException.class, cause.getCause().getClass());
        Function.staticVariables = null;
    }

    @Test
    public void declarationsAreChecked()
    {
        Triplet<String, VariableType, Integer> x = Triplet.with("x", VariableType.Integer, 0);
        // Declaring x twice is reported at invoke time, since assertFails calls invoke.
        assertFails(DuplicateVariableException.class,
            new Function("f", List.of(), List.of(x, x), Map.of(), List.of(), VariableType.Void));
        Function voidLocal = new Function("f", List.of(), List.of(Triplet.with("x", VariableType.Void, 0)), Map.of(),
            List.of(), VariableType.Void);
        // A Void local is not wrapped in FunctionInvokeException; it surfaces directly as
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> voidLocal.invoke(List.of(), FUNCTIONS));
    }
}
