/*
 * Script function that picks an arithmetic operation by name and applies it to the floats of the
 * first two parameters.
 */
package com.themescript.engine.core.functions;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunction;

/**
 * add, subtract, multiply and divide of two floats.
 */
public class CalculateFunction implements ScriptFunction {
    @Override
    public ParameterObject call(String funcName, ParameterObject... params) {
        if ("add".equals(funcName)) {
            // Only params 0 and 1 are read: extra ones are ignored, and fewer than two throws
            // ArrayIndexOutOfBoundsException.
            return new ParameterObject(params[0].mFValue + params[1].mFValue);
        } else if ("subtract".equals(funcName)) {
            return new ParameterObject(params[0].mFValue - params[1].mFValue);
        } else if ("multiply".equals(funcName)) {
            return new ParameterObject(params[0].mFValue * params[1].mFValue);
        } else if ("divide".equals(funcName)) {
            // Float division: dividing by 0 gives infinity or NaN, not an exception.
            return new ParameterObject(params[0].mFValue / params[1].mFValue);
        }
        // Unknown names give null.
        return null;
    }
}
