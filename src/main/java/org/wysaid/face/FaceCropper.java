/*
 * Cuts a face out of a photo and warps it into the layout of a mask image using OpenGL ES 2.0.
 * init builds the shader program, three GL buffers and a framebuffer. setSourceImage uploads the
 * photo as a texture, detects faces, picks one and writes its mesh points into facePointsVbo.
 * setMaskImage uploads the mask texture and writes matching mesh coordinates into maskCoordBuffer.
 * getResultImage needs both images set: it places each triangle at mask coordinates, samples it at
 * face coordinates, scales the result by the mask's red channel and reads the pixels back into a
 * Bitmap.
 */
package org.wysaid.face;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import org.wysaid.config.FaceUtils;
import org.wysaid.gl.BaseController;
import org.wysaid.gl.FrameBuffer;
import org.wysaid.gl.ShaderProgram;
import org.wysaid.log.Logger;
import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.nativePort.CGEFaceTracker.FaceOrientation;
import org.wysaid.nativePort.CGEFaceTracker.FaceResult;
import org.wysaid.util.ShareApi;

public class FaceCropper {

    // SrcTracker
    private CGEFaceTracker tracker;

    // DstProgram
    private ShaderProgram program;
    /**
     * Holds 224 floats (896 bytes) of source-image pixel coordinates: 212 floats from the detected
     * face followed by 12 from calcAdditionalVertices. It is read as attribute 0, which picks
     * where the source texture is sampled.
     */
    private int facePointsVbo;
    /**
     * Same 896-byte layout as facePointsVbo, but in mask-image pixels. It is read as attribute 1,
     * which decides where each vertex lands in the output.
     */
    private int maskCoordBuffer;
    private int indexBuffer;
    private int sourceTexture;
    private int maskTexture;
    private int resultTexture;
    /**
     * Count of shorts in indexBuffer, the sum of both index arrays; it is passed as the element
     * count when drawing.
     */
    private int indexCount;

    /**
     * Zero until setMaskImage runs; used as the viewport size and as the default output size in
     * getResultImage.
     */
    private int maskWidth = 0;
    private int maskHeight = 0;

    FrameBuffer frameBuffer;

    /**
     * Resets the stored mask size, then compiles the program and creates the buffers. The
     * framebuffer is created only when both succeed, so getResultImage refuses to run after a
     * failed init. Nothing already created is freed on failure; release does that.
     */
    public boolean init() {

        maskWidth = maskHeight = 0;

        if(initProgram() && setupBuffers()) {

            frameBuffer = new FrameBuffer();

            return true;
        }

        return false;
    }

    private boolean initProgram() {

        boolean ret = false;

        // The tracker is created before compilation and is kept even if compilation fails; release
        // frees it.
        tracker = CGEFaceTracker.createFaceTracker(65540, -1);

        program = new ShaderProgram();

        // Locations are fixed before linking so that 0 and 1 match the glVertexAttribPointer
        // indices used in getResultImage.
        program.bindAttribute("vPosition", 0);
        program.bindAttribute("aMaskCoord", 1);

        if(!program.compile(vertexShaderSource, fragmentShaderSource)) {
            Logger.error("wysaid_FaceCropper", "initProgram: failed!!!");

            program.release();
            program = null;
        } else {
            // Init uniforms.

            program.use();
            // The mask sampler reads texture unit 1, where getResultImage binds the mask.
            // inputImageTexture is never set, so it keeps the GL default of unit 0, where the
            // source is bound.
            program.setUniform("maskTexture", 1);

            ret = true;
        }

        return ret;
    }

    protected boolean setupBuffers() {

        boolean ret = true;

        int[] iBuffers = new int[3];
        // All three names are generated at once; any zero name makes the method report false.
        GLES20.glGenBuffers(3, iBuffers, 0);

        facePointsVbo = iBuffers[0];
        maskCoordBuffer = iBuffers[1];
        indexBuffer = iBuffers[2];

        if(facePointsVbo == 0 || maskCoordBuffer == 0 || indexBuffer == 0) {
            Logger.error("wysaid_FaceCropper", "Gen buffer failed!\n");
            ret = false;
        } else {
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, facePointsVbo);
            // Both vertex buffers get 896 bytes of uninitialised storage here and are filled later
            // with glBufferSubData, which cannot grow a buffer, so every upload must fit inside
            // these 896 bytes.
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 896, null, GLES20.GL_DYNAMIC_DRAW);

            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, maskCoordBuffer);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 896, null, GLES20.GL_DYNAMIC_DRAW);

            final short[] indexes = CGEFaceTracker.getMeshIndices();
            final short[] additionalIndexes = CGEFaceTracker.getMeshAdditionalHeadIndices();

            indexCount = indexes.length + additionalIndexes.length;


            // Two bytes per unsigned short index, in native byte order.
            ShortBuffer indexBufferNio = ByteBuffer.allocateDirect(indexCount * 2).order(ByteOrder.nativeOrder()).asShortBuffer();

            indexBufferNio.put(indexes);
            indexBufferNio.put(additionalIndexes);

            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
            // position(0) rewinds the buffer, because the two puts left it at its end and GL must
            // read from the first index.
            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexCount * 2, ((Buffer) indexBufferNio).position(0), GLES20.GL_STATIC_DRAW);

            Logger.debug("wysaid_FaceCropper", "setupBuffers: Vertex Buffer Size : 896");
            Logger.debug("wysaid_FaceCropper", "setupBuffers: Vertex Index Buffer Size : " + indexCount * 2);
        }

        return ret;

    }

    public void release() {

        if(indexBuffer != 0) {
            // indexBuffer alone stands for all three buffers, since setupBuffers assigns them
            // together. Each resource below is freed only if present and its field is then reset,
            // so release can run twice or after a partly failed init.
            GLES20.glDeleteBuffers(3, new int[]{facePointsVbo, maskCoordBuffer, indexBuffer}, 0);
            facePointsVbo = maskCoordBuffer = indexBuffer = 0;
        }

        if(program != null) {
            program.release();
            program = null;
        }

        if(tracker != null) {
            tracker.release();
            tracker = null;
        }

        if(maskTexture != 0) {
            BaseController.deleteTexture(maskTexture);
            maskTexture = 0;
        }

        if(sourceTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{sourceTexture}, 0);
            sourceTexture = 0;
        }

        if(resultTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{resultTexture}, 0);
            resultTexture = 0;
        }

        if(frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
    }

    /**
     * @param facePos The face position that will be processed.
     * @return given face result. You can use the face points data as the dst image's face points.
     * */
    public FaceResult setSourceImage(Bitmap srcImage, ShareApi facePos, FaceOrientation orientation) {
        // Returns null when the bitmap is null or init has not succeeded. facePos must not be
        // null, because its x field is read below.
        if(srcImage == null || tracker == null || program == null) {
            Logger.error("wysaid_FaceCropper", "setSrcImage : params illegal.");
            return null;
        }

        // The old source texture is deleted before it is replaced. The new texture and the
        // faceSize uniform stay set even if no face is then found.
        if (sourceTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{sourceTexture}, 0);
        }

        sourceTexture = BaseController.createTexture(srcImage);

        program.use();
        // faceSize is in pixels; the vertex shader divides face points by it to get texture
        // coordinates from 0 to 1.
        program.setUniform("faceSize", srcImage.getWidth(), srcImage.getHeight());

        final FaceResult []faces = tracker.detectFace(srcImage, orientation);

        if(faces == null || faces.length < 1) {
            Logger.warn("wysaid_FaceCropper", "Can not detect face from image.");
            return null;
        }

        // Pick the face nearest to facePos, or the largest face if facePos is not set.

        int processIndex = 0;

        // A negative x means no position was given. Otherwise each face is scored by the distance
        // from facePos to its point at floats 92 and 93, and the smallest distance wins. Because
        // the comparison is strict, a tie keeps the earlier face, and if every face is farther
        // than 1e6, face 0 is used.
        if(facePos.x >= 0) {
            float minDistance = 1e6f;

            for(int i = 0; i < faces.length; ++i) {
                float dis = (new ShareApi(faces[i].facePoints.get(92), faces[i].facePoints.get(93))).distanceTo(facePos);
                if(dis < minDistance) {
                    processIndex = i;
                    minDistance = dis;
                }
            }
        } else {
            Logger.debug("wysaid_FaceCropper", "setTrackImage: facePos is not set.");

            float maxDistance = 0.0f;

            for(int i = 0; i < faces.length; ++i) {
                // Size is the rectangle's width plus height. For example, 100x120 scores 220 and
                // beats 90x120, which scores 210.
                float dis = faces[i].faceRect.height() + faces[i].faceRect.width();
                if(dis > maxDistance) {
                    maxDistance = dis;
                    processIndex = i;
                }
            }
        }

        // Only the chosen face is passed, and its points are uploaded after this call, so whatever
        // the call changes is what gets drawn.
        FaceUtils.normalize(new FaceResult[] {faces[processIndex]}, 1.0f);

        final FloatBuffer fb = faces[processIndex].facePoints;
        final FloatBuffer fbAdditional = ByteBuffer.allocateDirect(48).order(ByteOrder.nativeOrder()).asFloatBuffer();

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, facePointsVbo);
        // The first 848 bytes (212 floats, or 106 x,y pairs) are the tracked points and fill the
        // start of facePointsVbo.
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, 848, ((Buffer) fb).position(0));

        ((Buffer) fb).position(0);
        // The 12 extra floats are computed from the tracked points and written directly after
        // them, bringing the total to 896 bytes, the full size allocated in setupBuffers.
        CGEFaceTracker.calcAdditionalVertices(fb, fbAdditional, false);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 848, 48, ((Buffer) fbAdditional).position(0));

        Logger.debug("wysaid_FaceCropper", "setSrcImage: Vertex Buffer Size : 896");

        return faces[processIndex];
    }

    /**
     * @param maskCoord The customized mask coord points, set null if you're using origin coord.
     * */
    public boolean setMaskImage(Bitmap mask, FloatBuffer maskCoord) {
        // Needs init to have succeeded. The mask size stored here sets the viewport and the
        // default output size in getResultImage.
        if(mask == null || tracker == null || program == null) {
            Logger.error("wysaid_FaceCropper", "setMaskImage : params illegal.");
            return false;
        }

        maskWidth = mask.getWidth();
        maskHeight = mask.getHeight();

        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
        }

        maskTexture = BaseController.createTexture(mask);

        program.use();
        // faceMaskSize is in pixels; the shader divides mask coordinates by it and maps the 0..1
        // range to clip space -1..1.
        program.setUniform("faceMaskSize", mask.getWidth(), mask.getHeight());

        if(maskCoord == null) {
            // Without custom coordinates, the default table is copied into a fresh 896-byte
            // buffer. The put leaves its position at the end of the data, hence the rewind in the
            // upload below.
            maskCoord = ByteBuffer.allocateDirect(896).order(ByteOrder.nativeOrder()).asFloatBuffer();
            maskCoord.put(MaskCoords.defaultCoords);
        }

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, maskCoordBuffer);
        // Only the first 212 floats are uploaded from maskCoord, so a custom buffer needs at least
        // that many.
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, 848, ((Buffer) maskCoord).position(0));

        final FloatBuffer fbAdditional = ByteBuffer.allocateDirect(48).order(ByteOrder.nativeOrder()).asFloatBuffer();

        // Extra vertices are derived from the mask coordinates the same way as for the face, so
        // both attribute buffers keep the same 112-point layout that the shared index list draws.
        CGEFaceTracker.calcAdditionalVertices(maskCoord, fbAdditional, false);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 848, 48, ((Buffer) fbAdditional).position(0));

        Logger.debug("wysaid_FaceCropper", "setMaskImage: Vertex Buffer Size : 896");

        return true;
    }

    /**
     * @param x The x position of mask.
     * @param y The y position of mask.
     * @param width The render result's width; the mask's size is used if width or height is not positive.
     * @param height The render result's height.
     * @return The result face image.
     * */
    public Bitmap getResultImage(int x, int y, int width, int height) {

        // Requires init plus both setSourceImage and setMaskImage; the two texture fields are what
        // is checked.
        if(program == null || frameBuffer == null || maskTexture == 0 || sourceTexture == 0) {
            Logger.error("wysaid_FaceCropper", "getResultImage: program should be initialized first.");
            return null;
        }

        // If either dimension is not positive, both fall back to the mask size.
        if(width <= 0 || height <= 0) {
            width = maskWidth;
            height = maskHeight;
        }

        // Each call makes a new result texture and deletes the previous one; the latest is kept
        // until the next call or release.
        if(resultTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{resultTexture}, 0);
        }

        resultTexture = BaseController.createTexture(width, height);
        if(resultTexture == 0) {
            Logger.error("wysaid_FaceCropper", "getResultImage: Create result texture failed.");
        }

        frameBuffer.attachTexture(resultTexture);
        frameBuffer.bind();

        // The viewport keeps the mask's full size but is shifted by (-x,-y), so mask pixel (x,y)
        // lands at output pixel (0,0). For example, x=10 and y=20 give a viewport origin of
        // (-10,-20). Whatever lies beyond width and height is cropped.
        x = -x;
        y = -y;

        GLES20.glViewport(x, y, maskWidth, maskHeight);

        // A transparent clear makes pixels outside the mesh read back with zero alpha.
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        program.use();

        // The source goes on unit 0 and the mask on unit 1, matching the sampler settings made in
        // initProgram.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceTexture);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, facePointsVbo);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, maskCoordBuffer);
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        // Each triple of indices names points that both vertex buffers hold at the same positions.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);

        // Ensures drawing has completed before the pixels are read back.
        GLES20.glFinish();

        // Four bytes per RGBA pixel; for example, a 256x256 output needs 262144 bytes.
        ByteBuffer imgBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        // Reads from the bound framebuffer, which renders into resultTexture.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, imgBuffer);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bitmap.copyPixelsFromBuffer(imgBuffer);

        return bitmap;
    }

    /**
     * The vertex position comes from mask coordinates and the texture lookup from face points, so
     * each source-face triangle is stretched onto the matching mask triangle.
     */
    public static String vertexShaderSource =
            " attribute vec2 vPosition;\n" +
                    " attribute vec2 aMaskCoord;\n" +
                    " \n" +
                    " varying vec2 dstFaceTexCoord;\n" +
                    " varying vec2 maskTexCoord;\n" +
                    " \n" +
                    " uniform vec2 faceSize;\n" +
                    " uniform vec2 faceMaskSize;\n" +
                    " \n" +
                    " void main()\n" +
                    "{\n" +
                    "    vec2 maskCoord = aMaskCoord / faceMaskSize;\n" +
                    "    gl_Position = vec4(maskCoord * 2.0 - 1.0, 0.0, 1.0);\n"  +
                    "    dstFaceTexCoord = vPosition / faceSize;\n" +
                    "    maskTexCoord = maskCoord;\n" +
                    "}"
            ;

    /**
     * All four channels are scaled by the mask's red value, so red 0 gives transparent black and
     * red 1 keeps the source pixel unchanged.
     */
    public static String fragmentShaderSource =
            " precision mediump float;\n" +
                    " varying vec2 dstFaceTexCoord;\n" +
                    " varying vec2 maskTexCoord;\n" +
                    " uniform sampler2D inputImageTexture;\n" +
                    " uniform sampler2D maskTexture;\n" +
                    " \n" +
                    " void main()\n" +
                    "{\n" +
                    "    vec4 color = texture2D(inputImageTexture, dstFaceTexCoord);\n" +
                    "    color *= texture2D(maskTexture, maskTexCoord).r;\n" +
                    "    gl_FragColor = color;\n" +
                    "}"
            ;
}
