// Stand-in for org.wysaid.geometryUtils.GeometryRenderer: the GL line renderer of the native GPU
// filter library (face mesh debugging). There is no GL here, so it draws nothing.
package org.wysaid.geometryUtils;

import org.wysaid.common.ProgramObject;

public class GeometryRenderer {
    private final ProgramObject program = new ProgramObject();
    private int vertexBuffer;

    public static GeometryRenderer create() {
        return new GeometryRenderer();
    }

    public void setColor(float r, float g, float b, float a) {
    }

    public void setCanvasSize(int width, int height) {
    }

    public int getVertexBuffer() {
        return vertexBuffer;
    }

    public void setVertexBuffer(int buffer) {
        vertexBuffer = buffer;
    }

    public ProgramObject getProgram() {
        return program;
    }
}
