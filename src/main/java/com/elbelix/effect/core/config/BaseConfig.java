/*
 * Holds a render node and changes its alpha in two ways: by script command through applyCommand,
 * and from a parsed parameter map through withParameters. reset puts alpha back to 255. Subclasses
 * share the effect context and the node through protected fields.
 */
package com.elbelix.effect.core.config;

import com.elbelix.effect.core.EffectContext;

import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;

/**
 * The base of effect configs: what every config's render object has, its alpha.
 */
public class BaseConfig {
    public static final String KEY_ALPHA = "alpha";
    public static final String KEY_SET_ALPHA = "setAlpha";

    protected final EffectContext context;
    protected RenderNode renderObject;

    public BaseConfig(EffectContext context, RenderNode renderObject) {
        this.context = context;
        this.renderObject = renderObject;
    }

    /**
     * Applies the commands that every render object takes; a setter gives null.
     */
    public ParameterObject applyCommand(String commandName, ParameterObject... parameters) {
        if (KEY_SET_ALPHA.equals(commandName)) {
            // Only the first parameter's float is read, so an empty parameters array throws
            // ArrayIndexOutOfBoundsException here.
            renderObject.setAlpha(parameters[0].mFValue);
        }
        // Every command, known or not, gives null, so a caller can't tell a handled command from
        // an unknown one.
        return null;
    }

    public static BaseConfig withParameters(Map<String, String> parameters, BaseConfig config) {
        if (parameters.containsKey(KEY_ALPHA)) {
            // The value is parsed as a float, so "128" sets 128.0; text that is not a number
            // throws NumberFormatException out of this method.
            config.renderObject.setAlpha(Float.parseFloat(parameters.get(KEY_ALPHA)));
        }
        // Returns the config passed in, so the call can be chained.
        return config;
    }

    /**
     * The base config draws nothing of its own.
     */
    public void draw() {
    }

    /**
     * Gives the render object its full alpha back.
     */
    public void reset() {
        renderObject.setAlpha(255f);
    }
}
