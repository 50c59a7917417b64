/*
 * Classifies a literal as boolean, number or string, using the same type names that
 * ParameterObject's two-argument constructor parses.
 */
package theme_engine.script.converter;

/**
 * Tells the type of a literal right-hand side, by the names that ParameterObject parses.
 */
public class ExpressionTyper {
    public static final String TYPE_NUMBER = "float";
    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_STRING = "string";

    public static String typeOf(String literal) {
        // Only lower-case true and false count as booleans; "True" also fails parseFloat and
        // becomes a string, while "1e3" or "NaN" count as numbers.
        if ("true".equals(literal) || "false".equals(literal)) {
            return TYPE_BOOLEAN;
        }
        try {
            Float.parseFloat(literal);
            return TYPE_NUMBER;
        } catch (NumberFormatException e) {
            return TYPE_STRING;
        }
    }
}
