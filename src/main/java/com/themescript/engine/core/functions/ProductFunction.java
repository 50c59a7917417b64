/*
 * Script function that returns a Build string chosen by name and ignores every parameter.
 */
package com.themescript.engine.core.functions;

import android.os.Build;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunction;

/**
 * The device's model, brand and product names.
 */
public class ProductFunction implements ScriptFunction {
    @Override
    public ParameterObject call(String funcName, ParameterObject... params) {
        if ("getModel".equals(funcName)) {
            return new ParameterObject(Build.MODEL);
        } else if ("getBrand".equals(funcName)) {
            return new ParameterObject(Build.BRAND);
        } else if ("getProduct".equals(funcName)) {
            return new ParameterObject(Build.PRODUCT);
        }
        // Any other name gives null.
        return null;
    }
}
