/*
 * Captures one command element of a script function from an XmlPullParser: its position, its tag
 * name and its attributes in document order.
 */
package theme_engine.script.CommandParser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * One command of a script function: its place in the function, its tag and its attributes.
 */
public class Command {
    public final int index;
    public final String tagName;
    public final Map<String, String> attributes = new LinkedHashMap<String, String>();

    private Command(int index, String tagName) {
        this.index = index;
        this.tagName = tagName;
    }

    /**
     * Must be called while the parser is on the command's start tag, because the name and
     * attributes are read from the current event; index is the caller's own count.
     */
    public static Command create(XmlPullParser parser, int index) {
        Command command = new Command(index, parser.getName());
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            command.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        return command;
    }
}
