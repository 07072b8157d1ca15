/*
 * Type tags for variables and function return types, including Void.
 */
package org.cs8803.interpreter;

public enum VariableType
{
    Integer, Float, IntegerArray, FloatArray, Void
}
