package theme_engine;

import java.util.Set;

/**
 * Supplies the theme file suffix, the package-and-class prefix for model element classes, and the
 * tag names treated as model elements.
 */
public interface ParserConfig {

    /**
     * xml文件的后缀名
     */
    String getPathSuffix();

    /**
     * 类名前缀
     */
    String getEntityFullClassnamePrefix();

    /**
     * Model元素的关键字。同时用于判断初始化Model节点
     */
    Set<String> getModelKeySet();
}
