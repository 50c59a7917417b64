/*
 * A serializable bean describing one theme: its preview and thumbnail paths, its wallpaper and
 * icon lists, a DIY flag and a last-modified value. Setters keep the given list references instead
 * of copying them, and no field is checked.
 */
package com.elbelix.resources;

import java.io.Serializable;
import java.util.List;

public class ThemeConfig implements Serializable {

    private String previewPath;
    private String thumbnailPath;
    private List<String> wallpapers;
    private List<String> icons;
    /**
     * DIY stays false until setDiy is called.
     */
    private boolean diy = false;
    /**
     * Holds 0 until set; the code gives it no unit.
     */
    private long lastModified;

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    /**
     * A later change made by the caller to this list shows through getWallpapers, since only the
     * reference is kept.
     */
    public void setWallpapers(List<String> wallpapers) {
        this.wallpapers = wallpapers;
    }

    public void setDiy(boolean isDiy) {
        this.diy = isDiy;
    }

    public List<String> getWallpapers() {
        return wallpapers;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isDiy() {
        return diy;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public List<String> getIcons() {
        return icons;
    }

}
