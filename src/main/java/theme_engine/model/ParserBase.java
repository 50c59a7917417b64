/*
 * Maps every script command tag listed in the constructor to the class name Command and records it
 * in a set, so subclasses can tell command elements from model elements and look up the class that
 * builds each one.
 */
package theme_engine.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import theme_engine.XmlTags;

/**
 * The command tags that scripts convert to, and the class in package
 * theme_engine.script.CommandParser that builds each.
 */
public abstract class ParserBase {
    private static final String COMMAND_CLASS = "Command";

    protected final Map<String, String> classNameMap = new HashMap<String, String>();

    protected final Set<String> commandTags = new HashSet<String>();

    protected ParserBase() {
        // Each tag here gets both a map entry and a set entry; a tag left out of this array is not
        // treated as a command.
        String[] tags = {XmlTags.COMMAND, XmlTags.EXPERIMENT_CALL_METHOD, XmlTags.CALL_FUNC, XmlTags.IF,
                XmlTags.ELSEIF, XmlTags.ELSE, XmlTags.ENDIF, XmlTags.RETURN, XmlTags.EXPERIMENT_VAR};
        for (String tag : tags) {
            classNameMap.put(tag, COMMAND_CLASS);
            commandTags.add(tag);
        }
    }
}
