/*
 * Holds string and int keys for theme resources, grouped into nested interfaces by area. Every
 * member is a compile-time constant, so the value is inlined wherever it is used.
 */
package com.elbelix.resources;

public class ThemeConstants {

    /**
     * A package-name string used as the base-theme identifier.
     */
    public static final String THEME_BASE_PACKAGE = "com.telbenex.launcher.theme.base";
    /**
     * The top-level keys equal their own names, so a key read back as a string matches its
     * constant's name.
     */
    public static final String NO_ICON_GROUP = "NO_ICON_GROUP";
    public static final String IS_USING_ONLINE_WALLPAPER = "IS_USING_ONLINE_WALLPAPER";
    public static final String FROM_DIY_THEME = "FROM_DIY_THEME";
    public static final String PACKAGE_NAME = "PACKAGE_NAME";
    public static final String DONOT_SHOW_LAUNCHER = "DONOT_SHOW_LAUNCHER";
    public static final String EXIT_AFTER_APPLY_THEME = "EXIT_AFTER_APPLY_THEME";

    /**
     * Interface fields are implicitly public static final; these values are the constant names in
     * lower case.
     */
    public interface TextureKeys {
        String LIGHT_TAIL_TEXTURE = "light_tail_texture";
        String DOCK_TEXTURE = "dock_texture";
        String LIGHT_RAY_TEXTURE = "light_ray_texture";
        String OUTER_BALL_TEXTURE = "outer_ball_texture";

        String LIGHT_BG_TEXTURE = "light_bg_texture";
        String MODEL_DOCK = "model_dock";
        String DOCK_BOTTOM_TEXTURE = "dock_bottom_texture";
        String WALL_TEXTURE = "wall_texture";

        String EARTH_TEXTURE = "earth_texture";
        String INNER_TEXTURE = "inner_texture";
        String MODEL_LIGHT_RAY = "model_light_ray";
        String MODEL_WALL = "model_wall";
    }

    /**
     * All share the prefix "alert_clock_widget_"; the water keys are numbered 0 to 2.
     */
    public interface AlertWidgetKeys {
        String WATER_0 = "alert_clock_widget_water_0";
        String WATER_1 = "alert_clock_widget_water_1";
        String WATER_2 = "alert_clock_widget_water_2";
        String SHIP = "alert_clock_widget_ship";
        String LIGHTHOUSE_DAY = "alert_clock_widget_lighthouse_day";
        String LIGHTHOUSE_NIGHT = "alert_clock_widget_lighthouse_night";
    }

    /**
     * DIY_CONFIG has a dotted, file-like value. IS_USING_ONLINE_WALLPAPER here has a camelCase
     * value, unlike the top-level constant of the same name, so the two cannot be swapped.
     */
    public interface DiyConfigKeys {
        String DIY_CONFIG = "diy.config";
        String IS_USING_ONLINE_WALLPAPER = "isUsingOnLineWallpaper";
        String IS_LOCAL_DIY = "isLocalDiy";
    }

    /**
     * BACKGROUND has the same value as WeatherKeys.BACKGROUND, so the value alone cannot tell the
     * two groups apart.
     */
    public interface BackgroundKeys {
        String BACKGROUND = "background";
        String BALLOON_BACKGROUND = "balloon_background";
        String BUTTON = "button";
    }

    public interface ToggleLayer {
        String ALL = "all";
        String DATA = "data";
        String WIFI = "wifi";
        String TORCH = "torch";
        String MORE = "more";
    }

    public interface ColorModeKeys {
        String DEFAULT = "default";
        String CURRENT = "current";
        String CURRENT_INVERSE = "current_inverse";
        String ADD_BLACK = "add_black";
        String DEFAULT_INVERSE = "default_inverse";
        String ADD_INVERSE = "add_inverse";
        String ADD = "add";
        String ADD_WHITE = "add_white";
    }

    public interface MenuActionKeys {
        String SET_WALLPAPER = "set_wallpaper";
        String NEW_FOLDER = "new_folder";
        String SCORE = "score";
        String DESKTOP_SETTING = "desktop_setting";
        String ADD_WIDGET = "add_widget";
        String FEEDBACK = "feedback";
        String SYS_SETTING = "sys_setting";
    }

    /**
     * Most values end in "_upgrade"; BACKGROUND and JUFENG do not.
     */
    public interface WeatherKeys {

        String QING_UPGRADE = "qing_upgrade";
        String FENG_UPGRADE = "feng_upgrade";
        String DUOYUN_UPGRADE = "duoyun_upgrade";
        String XUE_UPGRADE = "xue_upgrade";
        String YUJIAXUE_UPGRADE = "yujiaxue_upgrade";
        String DUOYUN_NIGHT_UPGRADE = "duoyun_night_upgrade";
        String LEIYU_UPGRADE = "leiyu_upgrade";
        String QING_NIGHT_UPGRADE = "qing_night_upgrade";
        String WU_NIGHT_UPGRADE = "wu_night_upgrade";
        String YIN_UPGRADE = "yin_upgrade";
        String YU_UPGRADE = "yu_upgrade";
        String BACKGROUND = "background";
        String WU_UPGRADE = "wu_upgrade";
        String JUFENG = "jufeng";
    }

    /**
     * Most values are lower case. CMLAUNCHER_THEME_VERSION keeps its upper-case name, and
     * "3DSounds" starts with a digit, which is why its constant is spelled THREE_D_SOUNDS.
     */
    public interface ResourceKeys {
        String WEATHER = "weather";
        String TEXTURE_CHARTLET_NEW = "texture_chartlet_new";
        String CMLAUNCHER_THEME_VERSION = "CMLAUNCHER_THEME_VERSION";
        String LIVE_IMAGES = "live_images";
        String PAGEINDICATOR = "pageindicator";
        String WIDGETSKIN = "widgetskin";
        String SOUNDS = "sounds";
        String SCREEN_EFFECT = "screen_effect";
        String OVERLAY_COLOR_NEW = "overlay_color_new";
        String ICONBG = "iconbg";
        String FOLDER = "folder";
        String ICONHIGHLIGHT = "iconhighlight";
        String ICONMASK = "iconmask";
        String CHANGEWP_COLOR = "changewp_color";
        String CHANGEWP_ARROW = "changewp_arrow";
        String ICONBG_LIST = "iconbg_list";
        String FOLDER_BG = "folder_bg";
        String FOLDER_MIDDLE = "folder_middle";
        String FOLDER_PADDING = "folder_padding";
        String FOLDER_SECONDTOP = "folder_secondtop";
        String FOLDER_OFFSETY = "folder_offsety";
        String ICON_CROP_PADDING = "icon_crop_padding";
        String SHORTCUTBAR = "shortcutbar";
        String WALLPAPER = "wallpaper";
        String SEARCH = "search";
        String MENU = "menu";
        String SINGLE_BG = "single_bg";
        String CLEAN_BG = "clean_bg";
        String THREE_D_SOUNDS = "3DSounds";
        String CLEAN_SCALE = "clean_scale";
        String THREE_D_MODEL = "3d_model";
        String SINGLE_WALLPAPER = "single_wallpaper";
        String CHANGEWP_BG = "changewp_bg";
        String ALERT_WIDGET_WEATHER = "alert_widget_weather";
    }

    /**
     * The declaration order differs from the numeric order, but each value matches its name.
     */
    public interface StateKeys {
        int ZERO = 0;
        int TWO = 2;
        int ONE = 1;
    }

    /**
     * The levels run without gaps from 1 to 5.
     */
    public interface LevelKeys {
        int LEVEL_1 = 1;
        int LEVEL_2 = 2;
        int LEVEL_3 = 3;
        int LEVEL_4 = 4;
        int LEVEL_5 = 5;
    }

}
