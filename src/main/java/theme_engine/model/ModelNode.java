/*
 * Tree node for theme model elements: create reads the element's name from the parser and links
 * the node to its parent in both directions.
 */
package theme_engine.model;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.XmlTags;

/**
 * A model element of a theme, in the tree that ThemeXmlParser builds.
 */
public class ModelNode {
    private String name;
    private ModelNode parent;
    private final List<ModelNode> children = new ArrayList<ModelNode>();

    /**
     * The entity factory that ThemeXmlParser calls: the element's name attribute, joined to the
     * parent's children.
     */
    public static ModelNode create(XmlPullParser parser, ModelNode parent) {
        ModelNode node = new ModelNode();
        // A null namespace matches an attribute that has no namespace; a missing attribute leaves
        // name null.
        node.name = parser.getAttributeValue(null, XmlTags.NAME_ATTR);
        // A null parent makes this node a root.
        if (parent != null) {
            parent.children.add(node);
        }
        node.parent = parent;
        return node;
    }

    public String getName() {
        return name;
    }

    public List<ModelNode> getChildren() {
        // Returns the live list, so callers that change it change the tree.
        return children;
    }

    public ModelNode getParent() {
        return parent;
    }

    /**
     * Changes only this node's parent link; neither the old nor the new parent's child list is
     * touched.
     */
    public void setParent(ModelNode parent) {
        this.parent = parent;
    }
}
