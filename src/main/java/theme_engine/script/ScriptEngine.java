/*
 * Stores a theme's script output in three maps: global values by name, functions keyed by model
 * and action, and helper objects by name. The parser fills the maps while it loads a theme, and
 * later calls look values up; every lookup returns null for an unknown key.
 */
package theme_engine.script;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import theme_engine.script.CommandParser.Command;
import theme_engine.script.CommandParser.ParameterObject;

/**
 * Holds what a theme's scripts declare: global variables, each model's functions by action, and
 * the helpers that scripts call by name.
 */
public class ScriptEngine {
    private final FunctionRegistry functionRegistry = new FunctionRegistry();
    private final Map<String, ParameterObject> globals = new HashMap<String, ParameterObject>();
    private final Map<String, Function> functions = new HashMap<String, Function>();

    public FunctionRegistry getFunctionRegistry() {
        return functionRegistry;
    }

    public void addGlobal(String name, ParameterObject value) {
        globals.put(name, value);
    }

    public ParameterObject getGlobal(String name) {
        return globals.get(name);
    }

    public void addFunction(String model, String action, String args, List<Command> commands) {
        // The key joins model and action with a dot, so model "root" and action "onTick" give
        // "root.onTick"; adding the same pair again replaces the earlier function.
        functions.put(model + "." + action, new Function(args, commands));
    }

    public Function getFunction(String model, String action) {
        return functions.get(model + "." + action);
    }

    /**
     * One script function: args is the parameter text as a single string, and commands is the list
     * that was passed in, not a copy.
     */
    public static class Function {
        public final String args;
        public final List<Command> commands;

        Function(String args, List<Command> commands) {
            this.args = args;
            this.commands = commands;
        }
    }

    public static class FunctionRegistry {
        private final Map<String, ScriptFunction> helpers = new HashMap<String, ScriptFunction>();

        public void register(String name, ScriptFunction function) {
            // Registering a second helper under the same name replaces the first.
            helpers.put(name, function);
        }

        public ScriptFunction get(String name) {
            return helpers.get(name);
        }
    }
}
