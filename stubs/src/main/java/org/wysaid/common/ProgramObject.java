// Stand-in for org.wysaid.common.ProgramObject: a GL shader program of the native GPU filter
// library. There is no GL here: init fails, so the effects that need it stay off.
package org.wysaid.common;

public class ProgramObject {

    public boolean init(String vertexShader, String fragmentShader) {
        return false;
    }

    public void bindAttribLocation(String name, int index) {
    }

    public void bind() {
    }

    public void sendUniformi(String name, int value) {
    }

    public void sendUniformf(String name, float x, float y) {
    }

    public void release() {
    }
}
