/*
 * Turns one script statement at a time into XML element strings; reset and convertLine are the
 * only public methods. convertLine sorts a statement by its last character, then by whether it
 * splits on "=" into exactly two parts, then by a fixed order of prefix and regex tests. Calls go
 * through parseCall, which splits out model, method and arguments and moves arithmetic arguments
 * into temporary Command elements. If and function nesting lives in the ScriptContext singleton,
 * and names created with "new" live in a static set, so lines must be fed in script order.
 */
package theme_engine.script.converter;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import theme_engine.script.ScriptContext;

/**
 * Converts script statements, line by line, to strings in XML format.
 */
public class ScriptConverter {
    /**
     * These sets are static and shared by every convertLine call. A name added here stays known
     * for all later lines, until reset() starts the next script.
     */
    private  static Set<String> objectVariables = new HashSet<String>();
    private  static Set<String> declaredNames = new HashSet<String>();

    /**
     * Clears only this class's two name sets and leaves ScriptContext alone, so a caller starting
     * a new script has to reset both.
     */
    public static void reset() {
        objectVariables.clear();
        declaredNames.clear();
    }

    /**
     * Templates are filled by position with String.format. Only variable values and plain command
     * values go through escapeXmlValue; names, targets and call arguments are inserted as they
     * are.
     */
    private static final String IF_TEMPLATE ="<IF judge=\"%s\" />";
    private static final String ELSEIF_TEMPLATE ="<ELSEIF judge=\"%s\" />";
    private static final String ELSE_TAG = "<ELSE/>";
    private static final String ENDIF_TAG = "<ENDIF/>";
    private static final String FUNCTION_START_TEMPLATE = "<Function action=\"%s\" args=\"%s\">";
    private static final String FUNCTION_END_TAG = "</Function>";
    private static final String RETURN_TEMPLATE = "<Return target=\"%s\"/>";
    private static final String EXPERIMENT_VAR_TEMPLATE = "<ExperimentVar name=\"%s\" type=\"%s\" value=\"%s\"/>";
    private static final String GLOBAL_VAR_TEMPLATE = "<GlobalVar name=\"%s\" type=\"%s\" value=\"%s\"/>";
    private static final String COMMAND_TEMPLATE = "<Command target=\"%s\" value=\"%s\" />";
    private static final String CALL_METHOD_TARGET_MODEL_TEMPLATE = "<ExperimentCallMethod target=\"%s\" model=\"%s\" method=\"%s\"/>";
    private static final String CALL_METHOD_TARGET_MODELREF_TEMPLATE = "<ExperimentCallMethod target=\"%s\" modelRef=\"%s\" method=\"%s\"/>";
    private static final String CALL_METHOD_TARGET_ARGS_TEMPLATE = "<ExperimentCallMethod target=\"%s\" model=\"%s\" method=\"%s\" args=\"%s\"/>";
    private static final String CALL_METHOD_MODEL_TEMPLATE = "<ExperimentCallMethod model=\"%s\" method=\"%s\"/>";
    private static final String CALL_METHOD_MODEL_ARGS_TEMPLATE = "<ExperimentCallMethod model=\"%s\" method=\"%s\" args=\"%s\"/>";
    private static final String CALL_METHOD_REF_ONLY_TEMPLATE = "<ExperimentCallMethod modelRef=\"%s\" method=\"%s\"/>";
    private static final String CALL_METHOD_REF_ARGS_TEMPLATE = "<ExperimentCallMethod modelRef=\"%s\" method=\"%s\" args=\"%s\"/>";
    private static final String CALL_FUNC_TEMPLATE = "<CallFunc target=\"%s\" method=\"%s\" args=\"%s\"/>";
    private static final String CALL_METHOD_TARGET_REF_ARGS_TEMPLATE = "<ExperimentCallMethod target=\"%s\" modelRef=\"%s\" method=\"%s\" args=\"%s\"/>";

    /**
     * Used with matches(), so the whole statement must be "name.name()". "Lamp.on()" passes, while
     * "Lamp.on();x" or "on()" do not.
     */
    private static final String NO_ARGS_CALL_REGEX = "^[a-z|0-9|A-Z|_]+[\\.]+[a-z|0-9|A-Z|_]+[(]+[)]";
    /**
     * Same shape as the no-argument form, but needs at least one character between the
     * parentheses, so "Lamp.set(3)" matches and "Lamp.set()" is left to the other pattern.
     */
    private static final String CALL_METHOD_FULL_REGEX = "^[a-z|0-9|A-Z|_]+[\\.]+[a-z|0-9|A-Z|_]+[(]+.+[)]";
    /**
     * Needs at least one space, "(", ")" or "*" on both sides of the operator. So "a + b" and
     * "(a)-(b)" match through find(), while "a+b" does not.
     */
    private static final String ARITHMETIC_REGEX = "[a-z|0-9|A-Z]+[(\\s)*]+[\\+|\\-|\\*|\\/]+[(\\s)*]+[a-z|0-9|A-Z]";
    /**
     * Anchored at the start, so "Lamp.on(1)" gives "Lamp." and "f(a.b)" gives no match.
     */
    private static final String MODEL_PREFIX_REGEX = "^[a-z|0-9|A-Z|_]+[\\.]";
    private static final String PARENS_ARGS_REGEX = "[(]+.+[)]";
    /**
     * Not anchored and used with find(), so a name followed by "(" anywhere in the string counts,
     * as in "x + f(1)".
     */
    private static final String METHOD_CALL_REGEX = "[a-z|0-9|A-Z|_]+[(]";
    private static final String METHOD_CALL_PREFIX_REGEX = "[a-z|0-9|A-Z|_]+[(]";
    /**
     * Each pattern is compiled the first time its helper runs and is then reused by all later
     * lines.
     */
    private static Pattern CALL_WITH_ARGS_PATTERN;
    private static Pattern NO_ARGS_CALL_PATTERN;
    private static Pattern ARITHMETIC_PATTERN;
    private static Pattern MODEL_PREFIX_PATTERN;
    private static Pattern PARENS_PATTERN;
    private static Pattern METHOD_CALL_PATTERN;


    /**
     * the pattern used to extract the method name of a call
     */
    private static Pattern METHOD_CALL_MATCHER_PATTERN;

    /**
     * A plain prefix test, so any statement starting with the letters "if" takes this branch.
     */
    private static boolean isIf(String str) {
        return str.startsWith("if");
    }

    private static boolean isElse(String str) {
        return str.startsWith("else");
    }

    /**
     * "else if" also starts with "else", so convertLine must test this before isElse.
     */
    private static boolean isElseIf(String str) {
        return str.startsWith("else if");
    }

    private static boolean isFunctionDeclaration(String str) {
        return str.startsWith("function");
    }

    /**
     * Only closes a block while ScriptContext reports an open if: either the stripped line is
     * empty and ended with "}" (a lone "}"), or it starts with "endif". convertLine tests this
     * before isFunctionBodyEnd, so a lone "}" inside an if within a function closes the if.
     */
    private static boolean isEndOfBlock(String str, boolean endsWithRbrace) {
        ScriptContext ctx = ScriptContext.getInstance();
        if (ctx.inIf()) {
            if (str.length() == 0 && endsWithRbrace) {
                return true;
            }
            if (str.startsWith("endif")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Besides a lone "}" and "endfunction", any stripped text that still starts with "}" counts,
     * but only while a function is open.
     */
    private static boolean isFunctionBodyEnd(String str, boolean endsWithRbrace) {
        ScriptContext ctx = ScriptContext.getInstance();
        if (ctx.inFunction()) {
            if (str.length() == 0 && endsWithRbrace) {
                return true;
            }
            if (str.startsWith("endfunction") || str.startsWith("}")) {
                return true;
            }
        }
        return false;
    }

    /**
     * a block opening statement has to end with ";" or "{"
     * @param str
     * @param endsWithSemi
     * @param endsWithLbrace
     * @return true if the statement ends with ";" or "{"
     */
    private static boolean endsWithSemicolonOrBrace(String str, boolean endsWithSemi, boolean endsWithLbrace) {
        // The statement text is not looked at; only the two flags decide, so a line ending with
        // "}" gives false.
        if(endsWithSemi) {
            return true;
        }
        if(endsWithLbrace) {
            return true;
        }
        return false;
    }

    private static boolean isVarDeclaration(String str) {
        return str.startsWith("var");
    }

    /**
     * There are two kinds of global variable:
     * 1. gvar variable beginning with "gvar" ;
     * 2. var beginning with "var",but outside any function body.
     * @param str
     * @return true if str denotes a global variable; false otherwise
     */
    private static boolean isGlobalVarDeclaration(String str) {
        // "gvar" is global even inside a function, while "var" is global only when no function is
        // open in ScriptContext.
        if (str.startsWith("gvar")) {
            return true;
        }
        if (isVarDeclaration(str) && !ScriptContext.getInstance().inFunction()) {
            return true;
        }
        return false;
    }

    /**
     * The match is greedy from the first "(" to the last ")", and only that outer pair is then
     * removed. So "f(a,(b))" gives "a,(b)". "f()" gives null, because ".+" needs at least one
     * character.
     */
    private static String extractArgs(String str) {
        // Builds the parentheses pattern once; "f(a,(b))" gives "a,(b)".
        if(PARENS_PATTERN == null) {
            PARENS_PATTERN = Pattern.compile(PARENS_ARGS_REGEX);
        }
        Matcher matcher = PARENS_PATTERN.matcher(str);
        // No "(...)" with content, as in "f()" or "if x", gives null; callers read null as "no
        // arguments" or as a condition error.
        if(!matcher.find()) {
            return null;
        }
        String args = matcher.group();
        if(args != null) {
            // Drops only the first and last characters of the match, which are the outer "(" and
            // ")".
            args = args.substring(1, args.length() - 1);
        }
        return args.trim();
    }


    /**
     * extract the method part from the statement.
     * @param str
     * @return
     */
    private static String getMethodName(String str) {
        // Takes the first name directly followed by "(", so "Lamp.set(x)" gives "set" and
        // "function foo(a)" gives "foo".
        if(METHOD_CALL_MATCHER_PATTERN == null) {
            METHOD_CALL_MATCHER_PATTERN = Pattern.compile(METHOD_CALL_PREFIX_REGEX);
        }
        Matcher matcher = METHOD_CALL_MATCHER_PATTERN.matcher(str);
        if(!matcher.find()) {
            // A statement with no "name(" in it, such as the factory form of "new Lamp", stops
            // conversion with an exception instead of a reported error.
            throw new RuntimeException("getMtd fail cmd:"+str);
        }
        String mtd = matcher.group();
        if(mtd != null) {
            mtd = mtd.replace("(","").replace(")","");
        }
        return mtd;
    }
    private static boolean isMethodCall(String str) {
        // Also true for "a.b(1).c" or "x + f(1)"; convertLine later decides by whether a model
        // name was found.
        if(METHOD_CALL_PATTERN == null) {
            METHOD_CALL_PATTERN = Pattern.compile(METHOD_CALL_REGEX);
        }
        Matcher methodCallMatcher = METHOD_CALL_PATTERN.matcher(str);
        return methodCallMatcher.find();
    }

    private static String getModelName(String str) {
        // Returns null when the text does not begin with a name and a dot, which is how parseCall
        // marks a call with no model.
        if(MODEL_PREFIX_PATTERN == null) {
            MODEL_PREFIX_PATTERN = Pattern.compile(MODEL_PREFIX_REGEX);
        }
        Matcher prefixMatcher = MODEL_PREFIX_PATTERN.matcher(str);
        if(!prefixMatcher.find()) {
            return null;
        }
        String objectName = prefixMatcher.group();
        objectName = objectName.replace(".", "");
        return objectName;
    }

    private static boolean isNewObject(String str) {
        return str.startsWith("new ");
    }

    private static boolean isArithmeticExpression(String str) {
        // "new" right-hand sides are kept out of the arithmetic branch so the object-creation
        // branch can see them.
        if(str.startsWith("new ")) return false;

        // An "exp(...)" wrapper counts as arithmetic without any operator test.
        if (isExpression(str)) {
            return true;
        }
        if(ARITHMETIC_PATTERN == null) {
            ARITHMETIC_PATTERN = Pattern.compile(ARITHMETIC_REGEX);
        }
        Matcher arithmeticMatcher = ARITHMETIC_PATTERN.matcher(str);
        return arithmeticMatcher.find();
    }


    private static boolean isObjectMethodCall(String str) {
        // Both call patterns are compiled together, since the method always needs both.
        if(CALL_WITH_ARGS_PATTERN == null) {
            CALL_WITH_ARGS_PATTERN = Pattern.compile(CALL_METHOD_FULL_REGEX);
            NO_ARGS_CALL_PATTERN = Pattern.compile(NO_ARGS_CALL_REGEX);
        }
        return CALL_WITH_ARGS_PATTERN.matcher(str).matches() ||
                NO_ARGS_CALL_PATTERN.matcher(str).matches();
    }

    /**
     * True when str is one call, "f(...)" or "Model.f(...)", whose first "(" is closed by its last
     * character. Its arguments are then expanded by parseCall, even when they are arithmetic.
     */
    private static boolean isSingleCall(String str) {
        // Must start with a possibly dotted name and "(" and end with ")". "f(a) + g(b)" passes
        // this test but fails the depth scan.
        if(!str.matches("^[a-z|0-9|A-Z|_\\.]+[(].*[)]$")) {
            return false;
        }
        // Walks from the first "(" to the character before the last. If depth reaches 0 there, the
        // first "(" closed early: in "f(a)+g(b)" depth is 0 at the ")" after "a", so false; in
        // "f((a)+b)" it stays above 0, so true.
        int depth = 0;
        for (int i = str.indexOf('('); i < str.length() - 1; i++) {
            depth += str.charAt(i) == '(' ? 1 : str.charAt(i) == ')' ? -1 : 0;
            if (depth == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * getMethodName throws on input without "name(", so this is only called after a call-shaped
     * test has passed.
     */
    private static ParsedCall parseCall(String str, int lineNo) {
        ParsedCall call = new ParsedCall();
        call.objectName = getModelName(str);
        call.methodName = getMethodName(str);
        call.args = extractArgs(str);

        /*
    extract argument out
     */
        call = expandArguments(call, lineNo);
        return call;
    }

    /**
     * moves every arithmetic argument into a temporary variable, processing
     * arguments from left to right; the assigning commands become the preamble.
     */
    private static ParsedCall expandArguments(ParsedCall call, int lineNo) {
        // With no arguments there is nothing to move, and an empty preamble keeps the callers'
        // "preamble + newline + call" join working.
        if (call.args == null) {
            call.preamble = "";
            return call;
        }
        // Splits on every comma, including commas inside nested parentheses, and keeps each
        // piece's spaces.
        String[] splittedArgs = call.args.split(",");
        String finalArgs = "";
        String preamble = "";
        String tmpVar = "tempMethodVar_" + call.methodName + "_" + lineNo + "_";
        for (int i = 0; i < splittedArgs.length; i++) {
            if (isArithmeticExpression(splittedArgs[i])) {
                if(isExpression(splittedArgs[i])) {
                    // Only the exp wrapper is dropped, so "exp((a+b)*c)" is assigned as "(a+b)*c".
                    splittedArgs[i] = unwrapExpression(splittedArgs[i]);
                }
                String tmpArgName = tmpVar + i;
                String command = String.format(COMMAND_TEMPLATE, tmpArgName, splittedArgs[i]);
                // Commands are joined with newlines, with none before the first.
                if (i == 0) {
                    preamble += command;
                }
                else {
                    preamble += ("\n" + command);
                }
                splittedArgs[i] = tmpArgName;
            }
            if (i == 0) {
                finalArgs += splittedArgs[i];
            } else {
                finalArgs += ("," + splittedArgs[i]);
            }
        }
        call.args = finalArgs;
        call.preamble = preamble;
        return call;
    }

    /**
     * parts of a parsed call: model name, method name, arguments and the
     * commands that have to run before the call.
     */
    static class ParsedCall {
        /**
         * Null when the call has no "name." prefix.
         */
        public String objectName;
        public String methodName;
        /**
         * Commands to emit before the call: empty when nothing was moved, never null after
         * expandArguments.
         */
        public String preamble;
        /**
         * Null for empty parentheses, otherwise the argument list with moved arguments replaced by
         * temporary names.
         */
        public String args;
    }

    /**
     * Uses the same order as convertLine's flags (";" then "{" then "}"), removes every copy of
     * that character, not only the last one, then trims. A line with no flag is returned
     * untrimmed.
     */
    private static String stripTerminator(String line, boolean endsWithSemi, boolean endsWithLbrace, boolean endsWithRbrace) {
        String terminatorRegex = null;
        if(endsWithSemi) {
            terminatorRegex = ";";
        } else if(endsWithLbrace){
            terminatorRegex = "\\{";
        } else if(endsWithRbrace){
            terminatorRegex = "\\}";
        } else {
            return line;
        }
        line = line.replaceAll(terminatorRegex,"");
        return line.trim();
    }
    /**
     * "&" is replaced first so the "&" of entities added later is not escaped again. Example: "a
     * <= b && c" gives "a&lt;=b&amp;&amp;c", while "a != b" contains none of the listed operators
     * and comes back unchanged, spaces included.
     */
    private static String escapeXmlOperators(String ifJudgement,int lineNo,String line) {
        // Entities and space removal apply only when one of these operators occurs. A condition
        // without parentheses is reported, resets the context and gives null.
        if(ifJudgement == null) {
            ScriptContext.getInstance().reportError("Bin Script","syntax error",lineNo,line,"condition should be wrapped with \"(\" and \")\".");
            ScriptContext.getInstance().reset();
            return null;
        }
        if(ifJudgement.contains("<") ||
                ifJudgement.contains(">") ||
                ifJudgement.contains("==") ||
                ifJudgement.contains("&&") ||
                ifJudgement.contains("||")) {
            ifJudgement = ifJudgement.replaceAll("&","&amp;");
            ifJudgement = ifJudgement.replaceAll("<=","&lt;=");
            ifJudgement = ifJudgement.replaceAll(">=","&gt;=");
            ifJudgement = ifJudgement.replaceAll("<","&lt;" );
            ifJudgement = ifJudgement.replaceAll(">","&gt;");
            ifJudgement = ifJudgement.replaceAll(" ","");

        }
        return ifJudgement;
    }

    /**
     * "&" goes first for the same reason: "a<b" becomes "a&lt;b", not "a&amp;lt;b".
     */
    private static String escapeXmlValue(String value) {
        return value.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
    }

    /**
     * @param cmd       statement to convert
     * @param lineNo    line number of the statement, used in error reports
     */
    public static String convertLine(String cmd, int lineNo) {
        // A plain prefix test on the untrimmed line, so leading spaces stop a comment from being
        // recognised.
        if(isComment(cmd)) {
            return "";
        }
        if(cmd.equals("")) {
            return "";
        }
        boolean endsWithSemi = false;
        boolean endsWithLbrace = false;
        boolean endsWithRbrace = false;
        boolean valid_end = false;
        // The last character picks exactly one flag; any other ending, trailing spaces included,
        // is reported as an error at the bottom.
        if(cmd.endsWith(";")) {
            endsWithSemi = true;
            valid_end = true;
        } else if(cmd.endsWith("{")) {
            endsWithLbrace = true;
            valid_end = true;
        } else if(cmd.endsWith("}")) {
            endsWithRbrace = true;
            valid_end = true;
        }
        String result = null;
        if(valid_end) {
            // Lines holding a comparison are never split as assignments, so "if (a == b) {"
            // reaches the statement tests. A condition written with a single "=" would be split.
            if(!cmd.contains("!=") && !cmd.contains("==") &&
                    !cmd.contains("<=") && !cmd.contains(">=")) {
                // Two parts means an assignment. More parts, as in "a = b = c;", is an error, and
                // no "=" at all falls through to the statement tests.
                String[] parts = cmd.split("=");
                if(parts.length == 2) {
                    String leftHand = parts[0].trim();
                    // Only the right side loses its terminator, since the terminator always ends
                    // the line.
                    String rightHand = stripTerminator(parts[1].trim(),endsWithSemi,endsWithLbrace,endsWithRbrace);

                    // The branch order decides the output. An arithmetic right-hand side that is not
                    // one call becomes a Command even after "var", so "var x = a + b;" gives target
                    // "x", value "a+b".
                    if(isArithmeticExpression(rightHand) && (isExpression(rightHand) || !isSingleCall(rightHand))) {
                        if(isExpression(rightHand)) {
                            rightHand = unwrapExpression(rightHand);
                        }
                        result = String.format(COMMAND_TEMPLATE,
                                leftHand.replaceFirst("^g?var ","").trim(),rightHand.replaceAll("\\s","")
                        );
                    }
                    else if(isNewObject(rightHand)) {
                        String factoryCall = "ObjectFactory."+rightHand.replaceFirst("new","").trim();
                        objectVariables.add(leftHand.replaceFirst("^g?var ",""));
                        ParsedCall call = parseCall(factoryCall, lineNo);
                        if(call.args != null) {
                            String callStr =
                                    String.format(CALL_METHOD_TARGET_ARGS_TEMPLATE,
                                            leftHand.replaceFirst("^g?var ","").trim(),call.objectName,call.methodName,call.args);
                            result = call.preamble + "\n" + callStr;
                        } else {
                            String callStr =
                                    String.format(CALL_METHOD_TARGET_MODEL_TEMPLATE,
                                            leftHand.replaceFirst("^g?var ","").trim(),call.objectName,call.methodName);
                            result = call.preamble + "\n" + callStr;
                        }

                    }
                    else if(isObjectMethodCall(rightHand)) { // method with var declaration
                        ParsedCall call = parseCall(rightHand, lineNo);
                        if (objectVariables.contains(call.objectName)) {
                            if(call.args == null) {
                                String callStr =
                                        String.format(CALL_METHOD_TARGET_MODELREF_TEMPLATE,
                                                leftHand.replaceFirst("^g?var ","").trim(), call.objectName, call.methodName);
                                result = call.preamble + "\n" + callStr;
                            }
                            else {
                                String callStr =
                                        String.format(CALL_METHOD_TARGET_REF_ARGS_TEMPLATE,
                                                leftHand.replaceFirst("^g?var ","").trim(), call.objectName, call.methodName,call.args);
                                result = call.preamble + "\n" + callStr;
                            }
                        } else {
                            if(call.args == null) {
                                String callStr =
                                        String.format(CALL_METHOD_TARGET_MODEL_TEMPLATE,
                                                leftHand.replaceFirst("^g?var ","").trim(), call.objectName, call.methodName);
                                result = call.preamble + "\n" + callStr;
                            }
                            else {
                                String callStr =
                                        String.format(CALL_METHOD_TARGET_ARGS_TEMPLATE,
                                                leftHand.replaceFirst("^g?var ","").trim(), call.objectName, call.methodName,call.args);
                                result = call.preamble + "\n" + callStr;
                            }
                        }

                    }
                    else if(isMethodCall(rightHand)) {
                        ParsedCall call = parseCall(rightHand, lineNo);
                        if(call.objectName == null) {
                            String callStr =
                                    String.format(CALL_FUNC_TEMPLATE,
                                            leftHand.replaceFirst("^g?var ","").trim(), call.methodName,call.args);
                            result = call.preamble + "\n" + callStr;
                        }
                    }
                    else if(isGlobalVarDeclaration(leftHand)) {
                        result = String.format(GLOBAL_VAR_TEMPLATE,
                                leftHand.replace("gvar ","").replaceAll("var ","").trim(),
                                ExpressionTyper.typeOf(rightHand),
                                escapeXmlValue(rightHand)
                        );

                    }
                    else if(isVarDeclaration(leftHand)) {
                        result = String.format(EXPERIMENT_VAR_TEMPLATE,
                                leftHand.replace("var ","").trim(),
                                ExpressionTyper.typeOf(rightHand),
                                escapeXmlValue(rightHand)
                        );
                    }
                    else {
                        // An assignment without "var" or "gvar" to a plain value, for example "x =
                        // 5;" giving target "x" value "5".
                        result = String.format(COMMAND_TEMPLATE,leftHand.trim(),escapeXmlValue(rightHand.trim()));
                    }

                    // Null comes only from the model-prefixed isMethodCall case, which then falls
                    // through.
                    if(result != null) {
                        return result;
                    }
                } else if(parts.length > 2) {
                    ScriptContext.getInstance().reportError("Bin Script","syntax error",lineNo,cmd,"unrecognized equation.");
                    ScriptContext.getInstance().reset();
                    return null;
                }
            }
            // Errors report the line as written, while the tests below use the stripped text.
            String originalCmd = cmd;
            cmd = stripTerminator(cmd.trim(), endsWithSemi, endsWithLbrace, endsWithRbrace);
            // Only ";" or "{" pushes an if; an if line ending with "}" is dropped as "" and pushes
            // nothing.
            if(isIf(cmd)) {
                if(endsWithSemicolonOrBrace(cmd, endsWithSemi, endsWithLbrace)) {
                    ScriptContext.getInstance().pushIf(lineNo);
                    // The condition is the text between the first "(" and the last ")", so "if (a
                    // > b) {" gives "a > b" before escaping.
                    String judge = extractArgs(cmd);
                    judge = escapeXmlOperators(judge, lineNo, originalCmd);
                    if(judge == null) {
                        return null;
                    }
                    return String.format(IF_TEMPLATE,judge);
                }
                return "";
            }
            else if(isElseIf(cmd)) {
                String judge = extractArgs(cmd);
                judge = escapeXmlOperators(judge, lineNo, originalCmd);
                if(judge == null) {
                    return null;
                }
                return String.format(ELSEIF_TEMPLATE,judge);
            }
            else if(isElse(cmd)) {
                return ELSE_TAG;
            }
            else if(isEndOfBlock(cmd, endsWithRbrace)) {
                ScriptContext.getInstance().popIf();
                return ENDIF_TAG;
            }
            else if(isFunctionDeclaration(cmd)) {
                if(endsWithSemicolonOrBrace(cmd, endsWithSemi, endsWithLbrace)) {
                    // Nested declarations are reported, then share the reset-and-null exit below.
                    if(ScriptContext.getInstance().inFunction()) {
                        ScriptContext.getInstance().
                                reportError("Bin Script","syntax error",lineNo,cmd,
                                        "function declared before this function should be wrapped with \"{\" and \"}\".");
                    }
                    else {
                        ScriptContext.getInstance().pushFunction(lineNo);
                        // The "function" keyword is followed by a space, so no model name is found
                        // and only the name and arguments are used.
                        ParsedCall call = parseCall(cmd, lineNo);
                        String args = "";
                        if(call.args != null) {
                            args = call.args;
                        }
                        String functionStartTag =
                                String.format(FUNCTION_START_TEMPLATE,extractFunctionName(cmd),args);
                        // The preamble is usually empty, so the output normally begins with a
                        // newline; the same holds for every call-producing branch.
                        result = call.preamble + "\n" + functionStartTag;
                        return result;
                    }
                }
                else {
                    ScriptContext.getInstance().
                            reportError("Bin Script","syntax error",lineNo,cmd,
                                    "function declared at this line should be wrapped with \"{\" and \"}\".");
                }
                ScriptContext.getInstance().reset();
                return null;
            }
            else if(isFunctionBodyEnd(cmd, endsWithRbrace)) {
                ScriptContext.getInstance().popFunction();
                return FUNCTION_END_TAG;
            }
            else if(cmd.equals("return") || cmd.startsWith("return ")) {
                String target = cmd.substring("return".length());
                return String.format(RETURN_TEMPLATE,target.trim());
            }
            // The same model or modelRef choice as in assignments, but without a target attribute.
            if(isObjectMethodCall(cmd) ) { // method with var declaration
                ParsedCall call = parseCall(cmd, lineNo);
                if (objectVariables.contains(call.objectName)) {
                    if(call.args == null) {
                        String callStr =
                                String.format(CALL_METHOD_REF_ONLY_TEMPLATE,
                                        call.objectName, call.methodName);
                        result = call.preamble + "\n" + callStr;
                    }
                    else {
                        String callStr =
                                String.format(CALL_METHOD_REF_ARGS_TEMPLATE,
                                        call.objectName, call.methodName,call.args);
                        result = call.preamble + "\n" + callStr;
                    }
                } else {
                    if(call.args == null) {
                        String callStr =
                                String.format(CALL_METHOD_MODEL_TEMPLATE,
                                        call.objectName, call.methodName);
                        result = call.preamble + "\n" + callStr;
                    }
                    else {
                        String callStr =
                                String.format(CALL_METHOD_MODEL_ARGS_TEMPLATE,
                                        call.objectName, call.methodName,call.args);
                        result = call.preamble + "\n" + callStr;
                    }
                }
                return result;
            }
            else if(isMethodCall(cmd)) {
                ParsedCall call = parseCall(cmd, lineNo);
                if(call.objectName == null) {
                    String args = call.args;
                    if (args == null) {
                        args = "";
                    }
                    String callStr =
                            String.format(CALL_FUNC_TEMPLATE,
                                    "", call.methodName, args);
                    result = call.preamble + "\n" + callStr;
                    return result;
                }
                return "";
            }
            else if(isGlobalVarDeclaration(cmd)) {
                return String.format(GLOBAL_VAR_TEMPLATE,
                        cmd.replaceFirst("^g?var","").trim(),
                        "","");
            }
            else if(isVarDeclaration(cmd)) {
                return String.format(EXPERIMENT_VAR_TEMPLATE,
                        cmd.replaceFirst("var","").trim(),
                        "","");
            }
            else if(cmd.equals("")) {
                return "";
            }
            // Every branch that returns has done so, so anything reaching here is unrecognised.
            ScriptContext.getInstance().
                    reportError("Bin Script","syntax error",lineNo,originalCmd,"unrecognized statement.");
        } else {
            ScriptContext.getInstance().
                    reportError("Bin Script","syntax error", lineNo, cmd, "should be ended with \";\", \"{\" or \"}\".");
        }
        // All reported errors end here or return null the same way, after the context is reset.
        ScriptContext.getInstance().reset();
        return null;
    }

    private static boolean isComment(String str) {
        return str.startsWith("//");
    }

    /**
     * Spaces at either end are ignored, so " exp(a) " counts.
     */
    private static boolean isExpression(String str) {
        str = str.trim();
        return str.startsWith("exp(") && str.endsWith(")");
    }

    /**
     * Meant to be called only after isExpression; "exp(a*b)" gives "a*b".
     */
    private static String unwrapExpression(String str) {
        str = str.trim();
        return str.substring("exp(".length(), str.length() - 1);
    }
    /**
     * Takes the text between the keyword and the first "(", so "function foo (a)" gives "foo".
     */
    private static String extractFunctionName(String str) {
        String end = str.substring("function".length());
        end = end.substring(0,end.indexOf("("));
        return end.trim();
    }
}
