/*
 * Reads a whole theme into memory and passes each line through unchanged, except the script body
 * lines between a Script start tag and its closing tag, which ScriptConverter rewrites one at a
 * time. ScriptContext and ScriptConverter are reset first because they carry state from line to
 * line. The result is a new UTF-8 stream.
 */
package theme_engine.script.converter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import theme_engine.XmlTags;
import theme_engine.script.ScriptContext;

/**
 * Gives a theme's text with the script in each Script element converted to XML, line by line.
 */
public class ThemeStreamWrapper {
    private static final String SCRIPT_START = "<" + XmlTags.SCRIPT;
    private static final String SCRIPT_END = "</" + XmlTags.SCRIPT;

    /**
     * Reads and closes in. Body lines that are XML already pass unchanged; a line that does not
     * convert throws an IOException naming the theme and the line.
     */
    public static InputStream wrap(InputStream in, String themePath) throws IOException {
        StringBuilder out = new StringBuilder();
        ScriptContext.getInstance().reset();
        ScriptConverter.reset();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            boolean inScript = false;
            // Every line of the file is counted, so the line numbers in errors match the theme
            // file.
            int lineNo = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                lineNo++;
                String trimmed = line.trim();
                if (trimmed.startsWith(SCRIPT_END)) {
                    inScript = false;
                } else if (inScript && !trimmed.startsWith("<")) {
                    line = ScriptConverter.convertLine(trimmed, lineNo);
                    if (line == null) {
                        throw new IOException(themePath + ": script error at line " + lineNo + ": " + trimmed);
                    }
                } else if (trimmed.startsWith(SCRIPT_START) && !trimmed.endsWith("/>")) {
                    // A start tag whose closing tag is on the same line opens no body; a
                    // self-closing tag is already excluded by the condition above.
                    inScript = !trimmed.contains(SCRIPT_END);
                }
                out.append(line).append('\n');
            }
        }
        return new ByteArrayInputStream(out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
