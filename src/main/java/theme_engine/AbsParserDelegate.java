/*
 * Base for theme parsers that share one script engine. The constructor stores the engine and then
 * registers a fixed set of named function providers in the engine's function registry, so scripts
 * can call these names as soon as any subclass is built. Registration runs before the subclass
 * constructor body, so it must not depend on subclass fields.
 */
package theme_engine;

import com.themescript.engine.core.MathHelper;
import com.themescript.engine.core.functions.CalculateFunction;
import com.themescript.engine.core.functions.ProductFunction;
import com.themescript.engine.core.functions.SensorConverter;
import com.themescript.engine.core.functions.SettingsFunction;
import com.themescript.engine.core.functions.TimeDateFunction;

import theme_engine.model.ParserBase;
import theme_engine.script.ScriptEngine;

public abstract class AbsParserDelegate extends ParserBase {
    
    protected ScriptEngine scriptEngine;
    
    private static String logTag = "AbsParserDelegate";
    
    protected AbsParserDelegate(ScriptEngine scriptEngine) {
        this.scriptEngine = scriptEngine;
        registerFunctions();
    }
    
    private void registerFunctions() {
        scriptEngine.getFunctionRegistry().register("Math", new MathHelper.MathFunction());
        scriptEngine.getFunctionRegistry().register("Calculate", new CalculateFunction());
        scriptEngine.getFunctionRegistry().register("ThemeCommonUtils", new ThemeCommonUtils());
        scriptEngine.getFunctionRegistry().register("SensorConverter", new SensorConverter());
        scriptEngine.getFunctionRegistry().register("Product", new ProductFunction());
        scriptEngine.getFunctionRegistry().register("TimeDate", new TimeDateFunction());
        // Unlike the other entries, Settings is registered through getInstance rather than a new
        // object per parser.
        scriptEngine.getFunctionRegistry().register("Settings", SettingsFunction.getInstance());
    }
}
