/*
 * Loads a theme XML file into a ModelNode tree and, while reading, registers script globals and
 * functions in the shared script engine. loadTheme opens and wraps the file, then parseStream
 * walks the pull-parser events. Tags in the config's model key set become nodes built by
 * reflection; other tags are treated as commands, globals, or Script and Function markers. A
 * ParseState holds the current and previous node plus the pending script name and function
 * attributes. One command list is cleared at each Function start and copied into the engine at its
 * end, and an optional delegate receives lifecycle callbacks.
 */
package theme_engine;

import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import theme_engine.model.ModelNode;
import theme_engine.model.ThemeRootModel;
import theme_engine.script.CommandParser.Command;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;
import theme_engine.script.converter.ThemeStreamWrapper;

public class ThemeXmlParser extends AbsParserDelegate {

    private static String logTag = "ThemeXMLParser";

    private static boolean debugEnabled;

    private ParserConfig config;

    public ThemeXmlParser(ScriptEngine scriptEngine, ParserConfig config) {
        super(scriptEngine);
        this.config = config;
    }

    /**
     * Translates a command tag name into a class simple name through the inherited classNameMap.
     */
    private String lookupClassName(String tagName) {
        return classNameMap.get(tagName);
    }

    private ModelNode parseStream(InputStream is,
                                  ParserDelegate delegate)
            throws IOException, ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");
        // 得到解析的资源类型
        int eventType = parser.getEventType();

        // Starts with no current node; the first event after setInput is START_DOCUMENT, which
        // installs the synthetic root before any tag is seen.
        ParseState parseState = new ParseState(null);
        // 保存所有Command命令
        List<Command> commandList = new ArrayList<Command>();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    beginModel(parseState, delegate);
                    break;
                case XmlPullParser.START_TAG:
                    // The model key set is checked first, so a tag name that is both a model key
                    // and a command tag is handled as a model element.
                    boolean isModelElement = config.getModelKeySet().contains(parser.getName());
                    if (isModelElement) {
                        startModelElement(parser, parseState, delegate);
                    } else {
                        handleStartTag(parser, parseState, commandList);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    isModelElement = config.getModelKeySet().contains(parser.getName());
                    if (isModelElement) {
                        endModelElement(delegate, parseState);
                    } else {
                        // Every non-model end tag is passed on, but registerFunction acts only on
                        // a Function end tag.
                        registerFunction(parser, parseState, commandList);
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }

        return finishModel(parseState, delegate);
    }

    /**
     * Creates a synthetic ThemeRootModel as the top node. previous becomes the old current, which
     * is null at this point.
     */
    private ModelNode beginModel(ParseState parseState, ParserDelegate delegate) {
        // 记录父节点，留作递归时使用
        ModelNode node = new ThemeRootModel();

        parseState.previous = parseState.current;
        parseState.current = node;
        if (delegate != null) {
            delegate.onParseStart();
        }
        return node;
    }

    private void handleStartTag(XmlPullParser parser, ParseState parseState, List<Command> commandList)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        boolean isCommand = commandTags.contains(parser.getName());
        if (isCommand) {
            // The class name is "theme_engine.script.CommandParser." plus the mapped name, and its
            // static create(XmlPullParser, int) is invoked. The int is the list size before
            // adding, so the first command of a function gets 0 and the next gets 1.
            Command command = (Command) Class.forName("theme_engine.script.CommandParser." + lookupClassName(parser.getName()))
                    .getMethod("create", XmlPullParser.class, int.class)
                    .invoke(null, parser, commandList.size());
            commandList.add(command);
        } else if (XmlTags.SCRIPT.equals(parser.getName())) {
            // Records the enclosing model node's name; Function blocks that follow are registered
            // under this name.
            parseState.modelName = parseState.current.getName();
            if (debugEnabled) {
                Log.d(logTag, "set model name:" + parseState.modelName);
            }
        } else if (XmlTags.GLOBAL_VAR.equals(parser.getName())) {
            String name = parser.getAttributeValue(null, "name");
            ParameterObject value = new ParameterObject(
                    parser.getAttributeValue(null, "type"),
                    parser.getAttributeValue(null, "value"));
            if (debugEnabled) {
                Log.d(logTag, "engine add global (name:" + name + " ,type:" +
                        parser.getAttributeValue(null, "type") + " ,value:" + parser.getAttributeValue(null, "value") + ")");
            }
            scriptEngine.addGlobal(name, value);
        } else if (XmlTags.FUNCTION.equals(parser.getName())) {
            // Clearing here keeps commands read before this Function out of its body.
            commandList.clear();
            parseState.functionAction = parser.getAttributeValue(null, "action");
            parseState.functionArgs = parser.getAttributeValue(null, "args");
        }
    }

    private void startModelElement(XmlPullParser parser, ParseState parseState, ParserDelegate delegate) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Builds the node by calling the static create(XmlPullParser, ModelNode) on the class
        // named by the config prefix plus the tag, passing the current node as parent. The
        // delegate sees the node before it becomes current.
        ModelNode node = (ModelNode)Class.forName(config.getEntityFullClassnamePrefix() + parser.getName()).getMethod("create", XmlPullParser.class, ModelNode.class).invoke(null, parser,parseState.current);
        if (delegate != null) {
            delegate.onElementCreated(node);
        }
        parseState.previous = parseState.current;
        parseState.current = node;
    }

    private void endModelElement(ParserDelegate delegate, ParseState parseState) {
        ModelNode node = parseState.current;
        if (delegate != null) {
            delegate.onElementClosed(node);
        }
        // Pops one level: current returns to the saved previous, and previous is recomputed from
        // that node's parent. This lets nesting of any depth unwind even though a push only
        // remembers one level.
        parseState.current = parseState.previous;
        parseState.previous = parseState.current.getParent();
    }

    private ModelNode finishModel(ParseState parseState, ParserDelegate delegate) {
        // Requires at least one top-level model element. The result is the synthetic root's first
        // child, detached so it no longer points at that discarded root.
        ModelNode node = parseState.current.getChildren().get(0);
        node.setParent(null);
        if (delegate != null) {
            delegate.onParseEnd();
        }
        return node;
    }

    private void registerFunction(XmlPullParser parser, ParseState parseState, List<Command> commandList) {
        if (XmlTags.FUNCTION.equals(parser.getName())) {
            String name = parseState.modelName;
            // The copy is needed because commandList is cleared and reused for the next Function;
            // handing over the list itself would empty the stored body later.
            List<Command> func = new ArrayList<Command>();
            func.addAll(commandList);
            if (debugEnabled) {
                Log.d(logTag, "engine register (name:" + name + " ,action:" +
                        parseState.functionAction + " ,command count:" + func.size() + ")");
            }
            scriptEngine.addFunction(name, parseState.functionAction,
                    parseState.functionArgs, func);
        }
    }
    
    /**
     * Reads themePath plus the configured suffix. Returns null if the file is missing, or if
     * parsing throws, because the exception is printed and model stays null.
     */
    public ModelNode loadTheme(String themePath, ParserDelegate delegate) {
        File file = new File(themePath + config.getPathSuffix());
        ModelNode model = null;

        if (!file.exists()) {
            return null;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(file);
            is = ThemeStreamWrapper.wrap(is, themePath);
            // is refers to the wrapper from here on, so the finally block closes the wrapper. If
            // wrap throws, is still holds the raw file stream, which is then closed.
            model = parseStream(is, delegate);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                
            }
        }

        return model;
    }


    /**
     * Mutable cursor shared by the parse steps of one parseStream call; a new instance is made for
     * each parse.
     */
    private class ParseState {

        public ParseState(ModelNode node) {
            current = node;
        }

        ModelNode current = null;
        
        ModelNode previous = null;
        
        /**
         * Name of the model owning the current Script block, used as the function owner when
         * registering.
         */
        String modelName = null;
        
        String functionAction = null;
        
        String functionArgs = null;
    }


    /**
     * Callbacks in order: onParseStart once at document start, onElementCreated when a model
     * element opens, onElementClosed when it ends, and onParseEnd once after the root is
     * extracted. All calls are skipped when the delegate is null.
     */
    public interface ParserDelegate {
        
        void onParseStart();
        
        void onElementCreated(ModelNode node);
        
        void onElementClosed(ModelNode node);

        void onParseEnd();
    }
}
