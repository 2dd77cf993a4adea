// Stand-in for org.wysaid.gl.ShaderProgram of the native GPU filter library (a GL shader program).
// There is no GL here: compiling fails, so the face programs report that they can't run.
package org.wysaid.gl;

public class ShaderProgram {

    public boolean init(String vertexShader, String fragmentShader) {
        return compile(vertexShader, fragmentShader);
    }

    public boolean compile(String vertexShader, String fragmentShader) {
        return false;
    }

    public void bindAttribute(String name, int index) {
    }

    public void bindAttribLocation(String name, int index) {
    }

    public void use() {
    }

    public void bind() {
    }

    public void setUniform(String name, float... values) {
    }

    public void setUniform(String name, int value) {
    }

    public void release() {
    }
}
