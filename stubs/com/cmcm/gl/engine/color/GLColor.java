// Stand-in for the GL renderer, which is not part of this project: only what the project calls.
package com.cmcm.gl.engine.color;

/**
 * A colour's four channels, 0 to 255 each.
 */
public class GLColor {
    public int a;
    public int r;
    public int g;
    public int b;

    public GLColor(int argb) {
        a = (argb >>> 24) & 0xff;
        r = (argb >> 16) & 0xff;
        g = (argb >> 8) & 0xff;
        b = argb & 0xff;
    }
}
