/*
 * Exposes java.lang.Math to scripts by reflection: the function name picks a static method, and
 * every parameter is passed to it as a double.
 */
package com.themescript.engine.core;

import java.lang.reflect.InvocationTargetException;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunction;

public class MathHelper {

    /**
     * Calls the java.lang.Math function named funcName over the parameters' floats, as doubles.
     */
    public static class MathFunction implements ScriptFunction {
        @Override
        public ParameterObject call(String funcName, ParameterObject... params) {
            Class<?>[] types = new Class<?>[params.length];
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                // Every argument type is double, so only methods whose parameters are all doubles
                // match: "sqrt" with one parameter or "pow" with two, while "abs" resolves to
                // abs(double).
                types[i] = double.class;
                args[i] = (double) params[i].mFValue;
            }
            try {
                Object result = Math.class.getMethod(funcName, types).invoke(null, args);
                // Any numeric result is narrowed to float: pow(2, 3) gives 8.0, and the long from
                // round(double) also comes back as a float.
                return new ParameterObject(((Number) result).floatValue());
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // An unknown name or a wrong parameter count gives null instead of an error.
                return null;
            }
        }
    }
}
