/*
 * Shared tag and attribute names for theme XML. The parser compares them with case-sensitive
 * equals, so each value must match the XML text exactly. Of these names, the parser in this
 * document reads only Script, GlobalVar and Function as element names; the attributes it reads by
 * literal name (name, type, value, action, args) have the same text as NAME_ATTR, TYPE_ATTR,
 * VALUE_ATTR, ACTION and ARGS_ATTR.
 */
package theme_engine;

public interface XmlTags {
    String METHOD = "Method";
    String CALL_METHOD = "CallMethod";
    String TARGET = "target";
    String COMMAND = "Command";
    String CAMERA_PREVIEW = "CameraPreview";
    String FLAG = "Flag";
    String TIMING_ANIMATION = "TimingAnimation";
    String PARTICLE_EMITTER = "ParticleEmitter";
    /**
     * A GlobalVar start tag adds an engine global built from its type and value attributes, keyed
     * by its name attribute.
     */
    String GLOBAL_VAR = "GlobalVar";
    String ACTION = "action";
    String ROOT_GROUP = "RootGroup";
    String VALUE_INTERPOLATOR = "ValueInterpolator";
    String WALLPAPER = "Wallpaper";
    String PARTICLE_LINES = "ParticleLines";
    String IMAGE = "Image";
    String PARTICLE_POINT = "ParticlePoint";
    String PATH = "Path";
    String PARTICLE_TAIL = "ParticleTail";
    String PARTICLE_2D = "Particle2D";
    String RETURN = "Return";
    String VAR = "Var";
    String FRAME_IMAGE = "FrameImage";
    String THEME_BASIC_CONFIG = "ThemeBasicConfig";
    String JUDGE = "judge";
    String DEBUG_MODE_ON_CN = "DEBUG_MODE_ON_CN";
    String EFFECT = "Effect";
    String VIDEO = "Video";
    String ELSEIF = "ELSEIF";
    String MODEL = "Model";
    /**
     * A Script start tag stores the enclosing model's name for later function registration.
     */
    String SCRIPT = "Script";
    String SPHERE = "Sphere";
    String METHOD_ATTR = "method";
    /**
     * A Function start tag resets the command list and saves its action and args; the matching end
     * tag registers the collected commands.
     */
    String FUNCTION = "Function";
    String ENDIF = "ENDIF";
    String THEME = "Theme";
    String ALL_APPS = "AllApps";
    String MODEL_REF = "modelRef";
    String ICON_TEXT = "IconText";
    String PARTICLE_SPIRAL = "ParticleSpiral";
    String MODEL_ATTR = "model";
    String OBJECT_ANIMATOR_CONTAINER = "ObjectAnimatorContainer";
    String CALL_FUNC = "CallFunc";
    String LIGHT_TAIL = "LightTail";
    String ELSE = "ELSE";
    String ELEMENT_EFFECT_CORE = "ElementEffectCore";
    String DEBUG_MODE_ON = "DEBUG_MODE_ON";
    String APP = "App";
    String ICON = "Icon";
    String NAME_ATTR = "name";
    String TYPE_ATTR = "type";
    String PARALLAX_IMAGE = "ParallaxImage";
    String IF = "IF";
    String EXPERIMENT_VAR = "ExperimentVar";
    String IMAGE_WIPER = "ImageWiper";
    String D_VALUE_INTERPOLATOR = "DValueInterpolator";
    String TIMER = "Timer";
    String PHYSICS_WORLD = "PhysicsWorld";
    String EXPERIMENT_CALL_METHOD = "ExperimentCallMethod";
    String TEXT = "Text";
    String GROUP = "Group";
    String ARGS_ATTR = "args";
    String ARGS_TYPE_ATTR = "argsType";
    String VALUE_ATTR = "value";
    String WAVE_INTERPOLATOR = "WaveInterpolator";
    String WATER_RIPPLE = "WaterRipple";
    String IMAGE_SWITCH = "ImageSwitch";
    String FOLDER = "Folder";
}
