/*
 * Collects query parameters for theme list, recommendation and detail requests. The constructor
 * picks the path that getPath returns. initRecom or initTList then fills a fixed set of parameters
 * through putParam. getUrl supplies the base address from UrlUtils, and getToken returns null.
 */
package com.telbenex.launcher.theme.base.result.network.request;

import com.telbenex.base.util.UrlUtils;
import com.telbenex.launcher.cmbase.utils.ContextHolder;
import com.telbenex.launcher.cmbase.utils.DeviceUtils;

public class ThemeListParams extends BaseParams {

    /**
     * Each path constant ends in "?", so a query string can follow it directly.
     */
    public static final String TLIST_PATH = "tlist?";
    public static final String RECOM_PATH = "recom?";
    public static final String DETAIL_PATH = "detail?";

    public static final String CODE_100 = "100";
    public static final String CODE_101 = "101";
    public static final String CODE_102 = "102";
    public static final String CODE_190 = "190";

    public static final String CODE_01 = "01";

    public static final String CODE_120 = "120";
    private static final String EMPTY = "";
    private static final String CODE_31 = "31";
    private static final String CODE_21 = "21";
    /**
     * The TLIST_PATH default is always overwritten by the constructor, which assigns type as
     * given, even when null.
     */
    private String path = TLIST_PATH;

    public ThemeListParams(String type) {
        path = type;
    }


    protected void setPid(String code) {
        putParam("pid", code);
    }

    protected void setAlbumId(String albumId) {
        putParam("album_id", albumId);
    }

    /**
     * 主题专区位置 
     */
    protected void setPos(String pos) {
        putParam("pos", pos);
    }

    /**
     * 是否需要详情字段
     */
    protected void setDetail(String detail) {
        putParam("detail", detail);
    }

    protected void setDisplay(String display) {
        putParam("display", display);
    }

    protected void setChild(String child) {
        putParam("child", child);
    }

    /**
     * 主题个数
     */
    protected void setChildCount(String childCount) {
        putParam("child_count", childCount);
    }

    /**
     * 用户行为
     */
    protected void setAction(String action) {
        putParam("action", action);
    }

    /**
     * 主题id 
     */
    public void setThemeId(String id) {
        putParam("theme_id", id);
    }

    /**
     * 当前主题版本
     */
    protected void setThemeVersion(String themev) {
        putParam("themev", themev);
    }

    /**
     * 包名
     */
    public void setPackageName(String pkgname) {
        putParam("pkgname", pkgname);
    }

    protected void setOffset(String offset) {
        putParam("offset", offset);
    }

    /**
     * 单页显示的数量
     */
    protected void setCount(String count) {
        putParam("count", count);
    }

    protected void setVga() {
        putParam("vga", DeviceUtils.getVga());
    }

    /**
     * Recommendation query: pid 1, detail 1, v 3, themev 5.0 and a page size of 21 (CODE_21), plus
     * the device vga. Unlike initTList, it sends no package name. pos and offset pass through
     * unchanged.
     */
    public void initRecom(String pos, String offset) {
        setPid("1");
        setPos(pos);
        setDetail("1");
        setOffset(offset);
        setVersion("3");
        setThemeVersion("5.0");
        setCount(CODE_21);
        setVga();
    }

    /**
     * Theme list query: same fixed values as initRecom but with a page size of 10, plus the app's
     * own package name.
     */
    public void initTList(String pos, String offset) {
        setPid("1");
        setPos(pos);
        setDetail("1");
        setOffset(offset);
        setVersion("3");
        setThemeVersion("5.0");
        setCount("10");
        setVga();
        // ContextHolder must already hold a context, or getContext() cannot supply the package
        // name here.
        setPackageName(ContextHolder.getContext().getPackageName());
    }

    @Override
    protected String getPath() {
        return path;
    }

    @Override
    protected String getUrl() {
        // The base address comes from an empty string; the request path is supplied separately by
        // getPath.
        return UrlUtils.getUrl(EMPTY);
    }

    @Override
    public Token getToken() {
        // No token is provided for these parameters.
        return null;
    }
}
