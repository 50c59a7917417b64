/*
 * Lets any helper object answer a script call by function name, with any number of values.
 */
package theme_engine.script;

import theme_engine.script.CommandParser.ParameterObject;

/**
 * A helper that scripts call by name.
 */
public interface ScriptFunction {
    ParameterObject call(String funcName, ParameterObject... params);
}
