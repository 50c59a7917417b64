/*
 * Loads themes written to a temporary folder through ThemeXmlParser and checks the model tree, the
 * order of delegate events, the globals and the converted script functions. The ParserConfig maps
 * the element ModelNode to theme_engine.model.ModelNode and reads files ending in .xml; writeTheme
 * puts the given script lines into one Script element under the root.
 */
package theme_engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import theme_engine.model.ModelNode;
import theme_engine.script.CommandParser.Command;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;

@RunWith(RobolectricTestRunner.class)
public class ThemeXmlParserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The engine is kept in a field so the tests can read what the parser stored in it.
     */
    private final ScriptEngine engine = new ScriptEngine();
    private final ThemeXmlParser parser = new ThemeXmlParser(engine, new ParserConfig() {
        public String getPathSuffix() {
            return ".xml";
        }

        public String getEntityFullClassnamePrefix() {
            return "theme_engine.model.";
        }

        public Set<String> getModelKeySet() {
            return new HashSet<String>(Collections.singletonList("ModelNode"));
        }
    });

    private String writeTheme(String... scriptLines) throws IOException {
        String text = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<ModelNode name=\"root\">\n"
                + "  <GlobalVar name=\"speed\" type=\"float\" value=\"2.5\"/>\n"
                + "  <ModelNode name=\"child\">\n"
                + "    <ModelNode name=\"leaf\"/>\n"
                + "  </ModelNode>\n"
                + "  <Script>\n    " + String.join("\n    ", scriptLines) + "\n  </Script>\n"
                + "</ModelNode>\n";
        File file = new File(folder.getRoot(), "theme.xml");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // The returned path has no .xml suffix; the parser adds it from getPathSuffix.
        return new File(folder.getRoot(), "theme").getPath();
    }

    @Test
    public void loadsModelTreeGlobalsAndFunctions() throws IOException {
        // The function has one parameter, dt, and an if with a two-part condition around a single
        // assignment.
        String path = writeTheme("function onTick(dt) {", "if (a > 1 && b < 2) {", "c = a + b;", "}", "}");
        final List<String> events = new ArrayList<String>();
        ModelNode root = parser.loadTheme(path, new ThemeXmlParser.ParserDelegate() {
            public void onParseStart() {
                events.add("start");
            }

            public void onElementCreated(ModelNode node) {
                events.add("created " + node.getName());
            }

            public void onElementClosed(ModelNode node) {
                events.add("closed " + node.getName());
            }

            public void onParseEnd() {
                events.add("end");
            }
        });

        assertEquals("root", root.getName());
        assertNull(root.getParent());
        assertEquals("child", root.getChildren().get(0).getName());
        assertEquals("leaf", root.getChildren().get(0).getChildren().get(0).getName());
        // Elements are created in document order and closed innermost first, all between one start
        // event and one end event.
        assertEquals(Arrays.asList("start", "created root", "created child", "created leaf", "closed leaf",
                "closed child", "closed root", "end"), events);

        // A GlobalVar with type float and value 2.5 is stored as a number global.
        assertEquals(2.5f, engine.getGlobal("speed").mFValue, 0f);
        ScriptEngine.Function function = engine.getFunction("root", "onTick");
        assertEquals("dt", function.args);
        List<String> tags = new ArrayList<String>();
        for (Command command : function.commands) {
            tags.add(command.index + " " + command.tagName);
        }
        // The function's opening line and its closing brace make no command; the if becomes IF,
        // the assignment becomes Command and the if's closing brace becomes ENDIF, numbered from
        // 0.
        assertEquals(Arrays.asList("0 IF", "1 Command", "2 ENDIF"), tags);
        // Spaces are dropped from both the condition and the assigned expression.
        assertEquals("a>1&&b<2", function.commands.get(0).attributes.get("judge"));
        assertEquals("a+b", function.commands.get(1).attributes.get("value"));
    }

    @Test
    public void missingFileOrScriptErrorGivesNull() throws IOException {
        // A missing file gives null, and so does a script whose assignment lacks its semicolon and
        // whose function is never closed.
        assertNull(parser.loadTheme(new File(folder.getRoot(), "none").getPath(), null));
        assertNull(parser.loadTheme(writeTheme("function onTick() {", "c = a + b"), null));
    }

    @Test
    public void newParserRegistersTheSevenHelpers() {
        ScriptEngine.FunctionRegistry registry = engine.getFunctionRegistry();
        // A new parser registers these seven helper names in its engine's registry, and the sqrt
        // function of Math must give 3 for 9.
        for (String name : new String[]{"Math", "Calculate", "ThemeCommonUtils", "SensorConverter",
                "Product", "TimeDate", "Settings"}) {
            assertNotNull(name, registry.get(name));
        }
        assertEquals(3f, registry.get("Math").call("sqrt", new ParameterObject(9f)).mFValue, 0f);
    }
}
