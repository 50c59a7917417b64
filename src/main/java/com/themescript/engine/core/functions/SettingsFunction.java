/*
 * Process-wide store of script values behind one static instance: scripts call set to keep a value
 * under a string key and get to read it back.
 */
package com.themescript.engine.core.functions;

import java.util.HashMap;
import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunction;

/**
 * Named values that every script shares: set(name, value) keeps one, get(name) gives it back.
 */
public class SettingsFunction implements ScriptFunction {
    private static final SettingsFunction INSTANCE = new SettingsFunction();

    /**
     * Keys are the first parameter's string value; setting the same key again replaces the stored
     * value.
     */
    private final Map<String, ParameterObject> settings = new HashMap<String, ParameterObject>();

    public static SettingsFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public ParameterObject call(String funcName, ParameterObject... params) {
        if ("set".equals(funcName)) {
            settings.put(params[0].mSValue, params[1]);
            // Returns the stored parameter object itself, so a set can sit inside an expression
            // that uses its value.
            return params[1];
        } else if ("get".equals(funcName)) {
            // An unknown key, or a get before any set of that key, gives null.
            return settings.get(params[0].mSValue);
        }
        // Names other than set and get give null.
        return null;
    }
}
