// Stand-in for the GL renderer, which is not part of this project: only what the project calls.
package com.cmcm.gl.engine.pipeline;

public class PassTarget {
}
