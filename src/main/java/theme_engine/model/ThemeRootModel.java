package theme_engine.model;

/**
 * The placeholder above a theme's first model element while it is parsed.
 */
public class ThemeRootModel extends ModelNode {
}
