/*
 * Tracks which if and function blocks are open while script lines are converted, as two stacks of
 * the line numbers that opened them, in one shared instance. Pushes and pops must pair up, and
 * reset empties both stacks before each theme.
 */
package theme_engine.script;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The open if and function blocks of the script being converted, by the line that opened them.
 */
public class ScriptContext {
    private static final ScriptContext INSTANCE = new ScriptContext();

    private final Deque<Integer> ifLines = new ArrayDeque<Integer>();
    private final Deque<Integer> functionLines = new ArrayDeque<Integer>();

    public static ScriptContext getInstance() {
        return INSTANCE;
    }

    public void pushIf(int lineNo) {
        ifLines.push(lineNo);
    }

    public void popIf() {
        // ArrayDeque.pop throws NoSuchElementException when no if is open, so a stray closing line
        // has to be caught before this call.
        ifLines.pop();
    }

    public boolean inIf() {
        return !ifLines.isEmpty();
    }

    public void pushFunction(int lineNo) {
        functionLines.push(lineNo);
    }

    public void popFunction() {
        functionLines.pop();
    }

    public boolean inFunction() {
        return !functionLines.isEmpty();
    }

    public void reportError(String source, String kind, int lineNo, String line, String message) {
        Log.e(source, kind + " at line " + lineNo + ": " + message + " (" + line + ")");
    }

    public void reset() {
        ifLines.clear();
        functionLines.clear();
    }
}
