/*
 * Names a resource within a theme by base directory, resource name and theme name; resourceName is
 * inherited from ResourceBase.
 */
package com.elbelix.resources;

public class ThemeResource extends ResourceBase {
    public String baseDir;
    public String themeName;

    public ThemeResource(String baseDir, String resName, String themeName) {
        this.baseDir = baseDir;
        this.resourceName = resName;
        this.themeName = themeName;
    }

    /**
     * For base "base" and theme "dark" this gives "base/theme/dark"; a null baseDir becomes the
     * text "null".
     */
    public String getThemePath() {
        // 获取主题路径
        if (themeName == null)
            return null;
        else
            return baseDir + "/theme/" + themeName;
    }
}
