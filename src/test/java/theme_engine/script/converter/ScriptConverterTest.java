/*
 * Checks ScriptConverter.convertLine, which turns one script line into an XML-like element string,
 * and the ScriptContext singleton that carries open-function and open-if state from one call to
 * the next. Each test starts from a reset context and feeds lines in order, each with its 1-based
 * line number. A bad line is expected to give null, log exactly one entry under the tag "Bin
 * Script" and leave the open block closed.
 */
package theme_engine.script.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import theme_engine.script.ScriptContext;

@RunWith(RobolectricTestRunner.class)
public class ScriptConverterTest {

    /**
     * convertLine keeps its state in the shared singleton, so a function left open by one test
     * would make the next test's "function" line refused without this reset.
     */
    @Before
    public void resetContext() {
        ScriptContext.getInstance().reset();
    }

    @Test
    public void convertsAScriptLineByLine() {
        // Input and expected output, in order: the context set by earlier lines decides later
        // ones, so the first "}" closes the if with ENDIF and the second closes the function.
        String[][] script = {
                {"gvar speed = 3;", "<GlobalVar name=\"speed\" type=\"float\" value=\"3\"/>"},
                {"x = a + b;", "<Command target=\"x\" value=\"a+b\" />"},
                {"function onTick(dt) {", "\n<Function action=\"onTick\" args=\"dt\">"},
                {"var count = 0;", "<ExperimentVar name=\"count\" type=\"float\" value=\"0\"/>"},
                {"flame = new Emitter(10);", "\n<ExperimentCallMethod target=\"flame\" model=\"ObjectFactory\" method=\"Emitter\" args=\"10\"/>"},
                {"flame.start();", "\n<ExperimentCallMethod modelRef=\"flame\" method=\"start\"/>"},
                {"Model.move(x + 1, y);", "<Command target=\"tempMethodVar_move_7_0\" value=\"x + 1\" />"
                        + "\n<ExperimentCallMethod model=\"Model\" method=\"move\" args=\"tempMethodVar_move_7_0, y\"/>"},
                {"if (a > 1 && b < 2) {", "<IF judge=\"a&gt;1&amp;&amp;b&lt;2\" />"},
                {"else if (a == 2) {", "<ELSEIF judge=\"a==2\" />"},
                {"else {", "<ELSE/>"},
                {"}", "<ENDIF/>"},
                {"return count;", "<Return target=\"count\"/>"},
                {"}", "</Function>"},
        };
        for (int i = 0; i < script.length; i++) {
            // The line number feeds generated names: the seventh entry gets 7, giving
            // tempMethodVar_move_7_0, where the trailing 0 is the first argument.
            assertEquals(script[i][0], script[i][1], ScriptConverter.convertLine(script[i][0], i + 1));
        }
        assertFalse(ScriptContext.getInstance().inFunction());
    }

    @Test
    public void lineWithoutTerminatorIsReportedAndResetsContext() {
        ScriptConverter.convertLine("function f() {", 1);
        assertTrue(ScriptContext.getInstance().inFunction());
        assertNull(ScriptConverter.convertLine("x = 1", 2));
        assertEquals(1, ShadowLog.getLogsForTag("Bin Script").size());
        assertFalse(ScriptContext.getInstance().inFunction());
    }

    @Test
    public void functionInsideFunctionIsRefused() {
        ScriptConverter.convertLine("function outer() {", 1);
        // Nesting is refused, and the outer function is dropped as well.
        assertNull(ScriptConverter.convertLine("function inner() {", 2));
        assertEquals(1, ShadowLog.getLogsForTag("Bin Script").size());
        assertFalse(ScriptContext.getInstance().inFunction());
    }

    @Test
    public void callsAndConditionsKeepTheirParentheses() {
        ScriptConverter.convertLine("function onTick() {", 1);
        // The argument expression moves into a temp keeping its spaces, and the assignment target
        // x moves onto the call element.
        assertEquals("<Command target=\"tempMethodVar_get_2_0\" value=\"a + 1\" />"
                        + "\n<ExperimentCallMethod target=\"x\" model=\"Model\" method=\"get\" args=\"tempMethodVar_get_2_0\"/>",
                ScriptConverter.convertLine("x = Model.get(a + 1);", 2));
        // exp(...) is unwrapped, inner parentheses kept, spaces removed.
        assertEquals("<Command target=\"x\" value=\"(a+b)*c\" />", ScriptConverter.convertLine("x = exp((a + b) * c);", 3));
        assertEquals("<Command target=\"tempMethodVar_move_4_0\" value=\"(a+b)*c\" />"
                        + "\n<ExperimentCallMethod model=\"Model\" method=\"move\" args=\"tempMethodVar_move_4_0, y\"/>",
                ScriptConverter.convertLine("Model.move(exp((a+b)*c), y);", 4));
        // Call and grouping parentheses survive; &, > and < are escaped.
        assertEquals("<IF judge=\"isOn(a)&amp;&amp;(b&gt;1)\" />", ScriptConverter.convertLine("if (isOn(a) && (b > 1)) {", 5));
    }

    @Test
    public void declaredNamesAndStringValuesStayWhole() {
        // A gvar with a non-constant value becomes a plain Command, unlike "gvar speed = 3".
        assertEquals("<Command target=\"total\" value=\"a+b\" />", ScriptConverter.convertLine("gvar total = a + b;", 1));
        ScriptConverter.convertLine("function onTick() {", 2);
        // "invariant" contains "var" yet stays whole; no initializer leaves type and value empty.
        assertEquals("<ExperimentVar name=\"invariant\" type=\"\" value=\"\"/>", ScriptConverter.convertLine("var invariant;", 3));
        assertEquals("<ExperimentVar name=\"s\" type=\"string\" value=\"&quot;hi&quot;\"/>",
                ScriptConverter.convertLine("var s = \"hi\";", 4));
    }

    @Test
    public void conditionWithoutParenthesesIsReported() {
        assertNull(ScriptConverter.convertLine("if a > 1 {", 1));
        assertEquals(1, ShadowLog.getLogsForTag("Bin Script").size());
        assertFalse(ScriptContext.getInstance().inIf());
    }
}
