// Stand-in for org.wysaid.gl.ShaderProgram of the native GPU filter library (a GL shader program).
// There is no GL here: a program compiles, as on a device, to one that draws nothing.
package org.wysaid.gl;

public class ShaderProgram {

    public boolean init(String vertexShader, String fragmentShader) {
        return compile(vertexShader, fragmentShader);
    }

    public boolean compile(String vertexShader, String fragmentShader) {
        return true;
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
