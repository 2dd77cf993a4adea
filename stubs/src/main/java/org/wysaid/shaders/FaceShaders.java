// Stand-in for org.wysaid.shaders.FaceShaders of the native GPU filter library, which holds the
// GLSL sources of its face programs. There is no GL here, so the sources are empty.
package org.wysaid.shaders;

public class FaceShaders {

    public static String getVertexShader() {
        return "";
    }

    public static String getFragmentShader() {
        return "";
    }

    public static String getBlurVertexShader() {
        return "";
    }

    public static String getBlurFragmentShader() {
        return "";
    }
}
