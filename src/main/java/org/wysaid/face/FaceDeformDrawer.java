/*
 * Warps a face in a texture by moving chosen mesh points and redrawing the mesh with OpenGL ES
 * 2.0. createFromJson reads the transform rules and calls init, which compiles the program and
 * creates two vertex buffers and an index buffer. On each frame, render ramps intensity according
 * to the event state, appends extra vertices to the tracked points, shifts target points through
 * applyTransform, and draws the triangles. The texture is sampled at the original points and
 * placed at the shifted ones. setFaceSize must be given the texture size first, and release frees
 * everything.
 */
package org.wysaid.face;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wysaid.config.EventUtils;
import org.wysaid.gl.ShaderProgram;
import org.wysaid.gl.TextureDrawer;
import org.wysaid.log.Logger;
import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.nativePort.CGEFaceTracker.FaceResult;

/**
 * Face deformation rendering.
 * */

public class FaceDeformDrawer extends FaceDistortionBase {

    /**
     * One rule: point index is moved by the vector from point pointIndices[0] to point
     * pointIndices[1], multiplied by scale and the current intensity.
     */
    public static class FaceTransform {

        public int index;
        public int[] pointIndices = new int[2];
        public float scale;

        public FaceTransform() {}

        public FaceTransform(int index, int begin, int end, float scale) {
            this.index = index;
            this.pointIndices[0] = begin;
            this.pointIndices[1] = end;
            this.scale = scale;
        }
    }

    /**
     * face transform parameters.
     * {
     * "event" : ...,
     * "transform" :
     * [
     * [index, begin, end, scale],
     * ...
     * ]
     * }
     * */

    private ShaderProgram program;
    private int pointsVbo;
    private int indexBuffer;
    private int texCoordBuffer;
    private int indexCount;

    protected TextureDrawer textureDrawer;

    /**
     * Rules are applied in list order; setTransforms replaces the list and release sets it to
     * null.
     */
    ArrayList<FaceTransform> transforms = new ArrayList<>();


    //计算出所有变换点的变换, 增加到原始的Points上, 再渲染出来.

    public boolean init() {

        // A nonzero points buffer means init already ran, so a second call fails rather than
        // creating new buffers.
        if(pointsVbo != 0) {
            Logger.error("wysaid_FaceDeformDrawer", "init: reinit!");
            return false;
        }

        if(!initProgram()) {
            Logger.error("wysaid_FaceDeformDrawer", "init: failed.");
            return false;
        }

        if(!initBuffers()) {
            Logger.error("wysaid_FaceDeformDrawer", "init: failed.");
            return false;
        }

        // If this fails, the program and buffers already exist; createFromJson frees them by
        // calling release.
        textureDrawer = TextureDrawer.create();
        if(textureDrawer == null) {
            Logger.error("wysaid_FaceDeformDrawer", "init: create TextureDrawer failed.");
            return false;
        }

        return true;
    }

    protected boolean initProgram() {

        if (program != null) {
            Logger.error("wysaid_FaceDeformDrawer", "initProgram: recreate program!");
            return false;
        }

        boolean ret = false;

        program = new ShaderProgram();

        // Attribute 0 receives the unshifted points, used for the texture lookup. Attribute 1
        // receives the shifted points, used for placement, matching the uploads in render.
        program.bindAttribute("vPosition", 0);
        program.bindAttribute("vTransformPos", 1);

        ret = program.compile(vertexShaderSource, fragmentShaderSource);

        if(!ret) {
            program.release();
            program = null;
            Logger.error("wysaid_FaceDeformDrawer", "Init Shader failed.");
        }

        return ret;
    }

    protected boolean initBuffers() {

        int[] buffers = new int[3];
        GLES20.glGenBuffers(3, buffers, 0);

        // 1144 bytes hold 286 floats, or 143 x,y pairs: the 212 tracked floats plus 74 floats
        // computed in render.
        final int BUFFER_SIZE = 1144;

        pointsVbo = buffers[0];
        indexBuffer = buffers[1];
        texCoordBuffer = buffers[2];

        // The points data may change dynamically.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, pointsVbo);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, BUFFER_SIZE, null, GLES20.GL_STATIC_DRAW);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBuffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, BUFFER_SIZE, null, GLES20.GL_STATIC_DRAW);

        final short[] indexes = CGEFaceTracker.getMeshIndices();
        // The extra indices come from getMeshAdditionalIndices and are drawn after the base mesh
        // indices in a single call.
        final short[] additionalIndexes = CGEFaceTracker.getMeshAdditionalIndices();

        indexCount = indexes.length + additionalIndexes.length;

        ShortBuffer indexBufferNio = ByteBuffer.allocateDirect(indexCount * 2).order(ByteOrder.nativeOrder()).asShortBuffer();

        indexBufferNio.put(indexes);
        indexBufferNio.put(additionalIndexes);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexCount * 2, ((Buffer) indexBufferNio).position(0), GLES20.GL_STATIC_DRAW);

        return true;
    }

    public void setTransforms(ArrayList<FaceTransform> transforms) {
        this.transforms = transforms;
    }

    public boolean isReady() {
        return pointsVbo != 0 && indexBuffer != 0 && textureDrawer != null;
    }

    /**
     * Uses absolute get and put, so buffer positions are ignored. Reading from a separate
     * unshifted source keeps one rule's shift from feeding into the next, while shifts aimed at
     * the same point add up. Example: begin (100,50), end (110,40), scale 0.5 and intensity 1 add
     * (5,-5) to the target point. At intensity 0 nothing moves. Returns false only for null or
     * empty buffers.
     */
    public boolean applyTransform(FloatBuffer dstPts, FloatBuffer srcPts) {
        if(srcPts == null || srcPts.limit() <= 0 || dstPts == null || dstPts.limit() <= 0) {
            return false;
        }

        for(FaceTransform trans : transforms) {
            float sx = srcPts.get(trans.pointIndices[0] * 2);
            float sy = srcPts.get(trans.pointIndices[0] * 2 + 1);

            float dx = srcPts.get(trans.pointIndices[1] * 2);
            float dy = srcPts.get(trans.pointIndices[1] * 2 + 1);

            dstPts.put(trans.index * 2, dstPts.get(trans.index * 2) + (dx - sx) * trans.scale * intensity);
            dstPts.put(trans.index * 2 + 1, dstPts.get(trans.index * 2 + 1) + (dy - sy) * trans.scale * intensity);
        }

        return true;
    }

    public void setFaceSize(float w, float h) {
        // The vertex shader divides both point sets by faceSize, so it must match the texture size
        // in pixels before render. The program must already exist, so init comes first.
        program.use();
        program.setUniform("faceSize", w, h);
    }

    public boolean render(int textureID,  FaceResult face) {

        // With an event set, a closed mouth and intensity already at zero, nothing is drawn but
        // true is returned.
        if(event != -1 && !face.isMouthOpen && intensity <= 0.0f) {
            return true;
        }


        // No event, or an open mouth, ramps intensity up by step; otherwise it ramps down. With
        // step 0.08 it takes 13 frames to go from 0 to 1: 12 steps reach 0.96 and the 13th is
        // clamped.
        if(event == -1 || face.isMouthOpen) {
            intensity += step;
            if(intensity > 1.0f) {
                intensity = 1.0f;
            }
        } else {
            intensity -= step;
            if(intensity < 0.0f) {
                intensity = 0.0f;
            }
        }

        textureDrawer.setTexture(textureID);

        // Scratch buffer of 286 floats, with the tracked points copied to its front.
        final FloatBuffer tempBuffer = ByteBuffer.allocateDirect(1144).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer)face.facePoints).position(0);
        tempBuffer.put(face.facePoints);

        // offset 212 * float_size
        ((Buffer)tempBuffer).position(212);

        // The slice starts at float 212, so the computed extra vertices land directly after the
        // tracked points.
        CGEFaceTracker.calcAdditionalVertices(face.facePoints, tempBuffer.slice(), true);

        GLES20.glFlush();

        final FloatBuffer faceTexCoord = tempBuffer;
        FloatBuffer facePointBuffer;

        if(faceTexCoord == null || faceTexCoord.limit() < 286) {
            return false;
        }

        // facePointBuffer keeps an unmodified copy of all 286 floats. It is the source for
        // applyTransform, while tempBuffer is shifted in place.
        facePointBuffer = ByteBuffer.allocateDirect(1144).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer)faceTexCoord).position(0);
        facePointBuffer.put(faceTexCoord);

        applyTransform(faceTexCoord, facePointBuffer);

        program.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, pointsVbo);
        // The unshifted points fill attribute 0 (texture lookup) and the shifted points fill
        // attribute 1 (placement), so image content moves from its original spot to the shifted
        // spot.
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, 1144, ((Buffer)facePointBuffer).position(0));
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBuffer);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, 1144, ((Buffer)faceTexCoord).position(0));
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        // Draws into whatever framebuffer and viewport the caller has bound.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);

        return true;
    }

    /**
     * After release, the drawer needs a new init and setTransforms before it can render again.
     */
    public void release() {
        if(program != null) {
            program.release();
            program = null;
        }

        if(indexBuffer != 0) {
            GLES20.glDeleteBuffers(3, new int[] {pointsVbo, indexBuffer, texCoordBuffer}, 0);
            texCoordBuffer = indexBuffer = pointsVbo = 0;
        }

        if(transforms != null) {
            transforms.clear();
            transforms = null;
        }

        if(textureDrawer != null) {
            textureDrawer.release();
            textureDrawer = null;
        }
    }

    /**
     * Returns null when the data or its transform array is missing, or when init fails. An entry
     * that is not an array makes getJSONArray throw. Missing numbers read as 0 through optInt and
     * as NaN through optDouble.
     */
    public static FaceDeformDrawer createFromJson(Context context, String jsonFolderPath, JSONObject jsonData) throws JSONException {

        if(jsonData == null) {
            return null;
        }

        final JSONArray transformJson = jsonData.optJSONArray("transform");

        if(transformJson == null || transformJson.length() <= 0) {
            return null;
        }

        FaceDeformDrawer drawer = new FaceDeformDrawer();

        ArrayList<FaceTransform> transforms = new ArrayList<>(transformJson.length());

        for(int i = 0; i < transformJson.length(); ++i) {
            final JSONArray jsonSub = transformJson.getJSONArray(i);
            transforms.add(new FaceTransform(jsonSub.optInt(0), jsonSub.optInt(1), jsonSub.optInt(2), (float)jsonSub.optDouble(3)));
        }

        if(transforms.isEmpty()) {
            return null;
        }

        if(!drawer.init()) {
            drawer.release();
            return null;
        }
        drawer.setTransforms(transforms);
        // EventUtils maps the event name to a code. In render, -1 keeps the effect always on, and
        // any other value makes it follow the mouth state.
        int event = EventUtils.parseEvent(jsonData.optString("event"));
        drawer.setEvent(event);
        return drawer;
    }

    /**
     * vTransformPos sets where each vertex is drawn and vPosition where the texture is read; both
     * are pixel values scaled by faceSize.
     */
    public static String vertexShaderSource =
            " attribute vec2 vPosition;\n" +
                    " attribute vec2 vTransformPos;\n" +
                    " varying vec2 faceTexCoord;\n" +
                    " \n" +
                    " uniform vec2 faceSize;\n" +
                    " uniform vec2 positionArr[106];\n" +
                    " \n" +
                    " void main()\n" +
                    "{\n" +
                    "    gl_Position = vec4(vTransformPos / faceSize * 2.0 - 1.0, 0.0, 1.0);\n" +
                    "    faceTexCoord = vPosition / faceSize;\n" +
                    "}\n"
            ;

    public static String fragmentShaderSource =
            " precision mediump float;\n" +
                    " varying vec2 faceTexCoord;\n" +
                    " uniform sampler2D faceTexture;\n" +
                    " \n" +
                    " void main()\n" +
                    "{\n" +
                    "    gl_FragColor = texture2D(faceTexture, faceTexCoord);\n" +
                    "//    gl_FragColor.rg = faceTexCoord;\n" +
                    "}\n"
            ;
}
