/*
 * Swaps a face from one bitmap onto another with OpenGL ES 2.0, keeping two slots: 0 for the
 * source image and 1 for the face to paste. Each slot gets a texture and a vertex buffer holding
 * the detected face's 106 landmarks plus 6 derived vertices. With blur enabled, setTrackImage also
 * renders a half-resolution coverage mask of the face mesh for that slot and blurs the face inside
 * it in two horizontal and vertical pass pairs. getResultImage draws the source image into the
 * image handler's target, then alpha-blends the shared index mesh placed by slot 0's landmarks and
 * fed slot 1's landmarks. Calls need a current GL context and must run in this order: init, then
 * setSrcImage and setFace2Image in either order, then getResultImage, then release.
 */
package org.wysaid.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import org.wysaid.geometry.Vector2;
import org.wysaid.gl.FrameBuffer;
import org.wysaid.gl.ShaderProgram;
import org.wysaid.gl.TextureDrawer;
import org.wysaid.gl.TextureUtils;
import org.wysaid.library.R;
import org.wysaid.log.Logger;
import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.shaders.FaceShaders;

public class FaceReplaceImage {

    /**
     * Pixel size of the bitmap last accepted for a slot. setTrackImage compares it with a new
     * bitmap's size to decide whether that slot's half-size blur textures must be rebuilt.
     */
    public class ImageSize{
        public int width;
        public int height;
    }

    /**
     * Takes mesh vertices in source-image pixels and divides them by faceSize to get 0..1 texture
     * coordinates, then maps those to clip space. For example, vertex (300, 200) with faceSize
     * (600, 400) gives texcoord (0.5, 0.5) and clip position (0, 0). The target size enters only
     * through the viewport, so this works for the half-resolution targets.
     */
    public static String blurVertexShader =
            " attribute vec2 vPosition;\n" +
                    " varying vec2 faceTexCoord;\n" +
                    " \n" +
                    " uniform vec2 faceSize;\n" +
                    " \n" +
                    " void main()\n" +
                    "{\n" +
                    "    vec2 srcTexCoord = vPosition / faceSize;\n" +
                    "    gl_Position = vec4(srcTexCoord * 2.0 - 1.0, 0.0, 1.0);\n" +
                    "    faceTexCoord = srcTexCoord;\n" +
                    "}\n";

    /**
     * Masked separable blur along samplerSteps, using five sample pairs at about ±i/5 of the step.
     * Each pair is shifted by a per-pixel pseudo-random jitter in [-0.5, 0.5) and weighted 1 -
     * |percent|. A pair counts only if both its mask samples exceed 0.5, so colour from outside
     * the face mesh is not mixed in. With jitter 0, i = 1 samples at ±0.2 with weight 0.8, and i =
     * 5 lands at ±1.0 with weight 0. The centre pixel has weight 1, so the divisor blurPixels is
     * never below 1.
     */
    public static String blurFragmentShader = "precision highp float;\n" +
            " varying vec2 faceTexCoord;\n" +
            " uniform sampler2D faceTexture;\n" +
            " uniform sampler2D maskTexture;\n" +
            " \n" +
            " uniform vec2 samplerSteps;\n" +
            " \n" +
            " float random(vec2 seed)\n" +
            "{\n" +
            "    return fract(sin(dot(seed ,vec2(12.9898,78.233))) * 43758.5453);\n" +
            "}\n" +
            " \n" +
            " void main()\n" +
            "{\n" +
            "    vec4 resultColor = texture2D(faceTexture, faceTexCoord);\n" +
            "    \n" +
            "    float blurPixels = 1.0;\n" +
            "    float offset = random(faceTexCoord) - 0.5;\n" +
            "    \n" +
            "    for(int i = 1; i <= 5; ++i)\n" +
            "    {\n" +
            "        \n" +
            "        float leftPercent = (offset - float(i)) / 5.0;\n" +
            "        float rightPercent = (offset + float(i)) / 5.0;\n" +
            "        vec2 leftCoord = faceTexCoord + samplerSteps * leftPercent;\n" +
            "        vec2 rightCoord = faceTexCoord + samplerSteps * rightPercent;\n" +
            "        \n" +
            "        float leftMask = texture2D(maskTexture, leftCoord).r;\n" +
            "        float rightMask = texture2D(maskTexture, rightCoord).r;\n" +
            "        \n" +
            "        if(leftMask > 0.5 && rightMask > 0.5)\n" +
            "        {\n" +
            "            float leftWeight = 1.0 - abs(leftPercent);\n" +
            "            float rightWeight = 1.0 - abs(rightPercent);\n" +
            "            \n" +
            "            resultColor += texture2D(faceTexture, leftCoord) * leftWeight;\n" +
            "            resultColor += texture2D(faceTexture, rightCoord) * rightWeight;\n" +
            "            \n" +
            "            blurPixels += leftWeight;\n" +
            "            blurPixels += rightWeight;\n" +
            "        }\n" +
            "    }\n" +
            "    \n" +
            "    gl_FragColor = resultColor / blurPixels;\n" +
            "}\n";

    /**
     * Output target: setSrcImage initializes it from the source bitmap, and getResultImage renders
     * into it and reads the bitmap back.
     */
    private CGEImageHandler imageHandler;

    private CGEFaceTracker faceTracker;

    /**
     * Compositing program. It is null when its shaders fail, which makes initFaceMask,
     * initUniforms, setTrackImage and getResultImage bail out.
     */
    private ShaderProgram faceProgram;

    /**
     * Built only when blur is requested. If either program fails to compile, both are nulled and
     * blur is switched off.
     */
    ShaderProgram blurProgram;
    ShaderProgram maskProgram;
    /**
     * One dynamic VBO per slot holding 112 vec2 positions (112 * 2 * 4 = 896 bytes) in that
     * image's pixel coordinates: 106 landmarks followed by 6 derived vertices.
     */
    private int []faceVertexBuffers = new int[2];
    /**
     * Mask drawable texture, bound on unit 1 for the composite pass; stays 0 until initFaceMask
     * succeeds.
     */
    private int faceMaskTexture;
    /**
     * Bitmap texture per slot; getResultImage draws only when both are nonzero.
     */
    private int []faceTextures= new int[2];

    /**
     * Scratch space for the 6 derived vertices (12 floats, 48 bytes), reused on every
     * setTrackImage call.
     */
    private FloatBuffer additionalVertices;
    private boolean blurEnabled;

    private int meshType;
    /**
     * Static VBO of the template mask points plus their 6 derived vertices, fed as attribute 2 in
     * getResultImage.
     */
    private int vertexBuffer;
    private int indexBuffer;
    /**
     * Shorts in indexBuffer. Every glDrawElements here uses it, so the mask, blur and composite
     * passes all cover the same triangles.
     */
    private int indexCount;

    /**
     * Draws the source texture as the background; it is created only when faceProgram compiles.
     */
    private TextureDrawer blendFilter;

    private ImageSize []imageSizes = new ImageSize[2];

    /**
     * Two half-resolution ping-pong targets per slot. After setTrackImage the finished blur is in
     * [slot][0].
     */
    int blurTextures[][] = new int[2][2];
    /**
     * Half-resolution coverage mask per slot, written by maskProgram and read by the blur shader
     * on unit 1.
     */
    int maskTextures[] = new int[2];

    /**
     * One FBO whose colour attachment is switched between the mask and blur textures during the
     * blur passes.
     */
    FrameBuffer framebuffer;

    /**
     * Creates only the helpers that need no GL objects. init makes the GL objects, and init never
     * recreates these two helpers, so release ends the object's use.
     */
    public FaceReplaceImage(){
        imageHandler = new CGEImageHandler();
        framebuffer = new FrameBuffer();

        imageSizes[0] = new ImageSize();
        imageSizes[1] = new ImageSize();
    }


    /**
     * The order matters. initBlurProgram can turn blur off, and initFaceTracker reads that flag to
     * choose blur or plain face shaders. initFaceMask and initUniforms do nothing useful without
     * the program it builds. type selects the index set in initBuffers: 4, 5, or anything else for
     * the full mesh.
     */
    public void init(int type, boolean enableBlur, Context context){
        meshType = type;
        blurEnabled = enableBlur;
        blurTextures[0][1] = blurTextures[0][0] = 0;
        blurTextures[1][1] = blurTextures[1][0] = 0;
        initBlurProgram();
        initFaceTracker();
        initFaceMask(context);
        initBuffers();
        initUniforms();
        // setTrackImage writes the 6 derived vertices here (3 * 2 * 4 * 2 = 48 bytes).
        additionalVertices = ByteBuffer.allocateDirect(3 * 2 * 4 * 2)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Attribute locations 0, 1 and 2 are fixed before linking, so getResultImage can feed the
     * three vertex buffers by index.
     */
    private void initFaceTracker() {
        faceTracker = CGEFaceTracker.createFaceTracker(65540, -1);
        faceProgram = new ShaderProgram();
        faceProgram.bindAttribLocation("vPosition", 0);
        faceProgram.bindAttribLocation("aTexCoord", 1);
        faceProgram.bindAttribLocation("aMaskCoord", 2);

        String vertShaderString;
        String fragShaderString;
        if (blurEnabled) {
            vertShaderString = FaceShaders.getBlurVertexShader();
            fragShaderString = FaceShaders.getBlurFragmentShader();
        } else {
            vertShaderString = FaceShaders.getVertexShader();
            fragShaderString = FaceShaders.getFragmentShader();
        }

        // On failure faceProgram stays null and blendFilter is never created, so getResultImage
        // refuses to draw.
        if (!faceProgram.init(
                vertShaderString, fragShaderString
        )) {
            faceProgram.release();
            faceProgram = null;
            Logger.error("FaceReplaceImage", "Init Shader failed.");
        } else {
            blendFilter = TextureDrawer.create();
        }
    }

    /**
     * Returns true only when blur was requested and both programs compiled; in every other case
     * blurEnabled ends up false.
     */
    protected boolean initBlurProgram() {

        boolean initSucc = false;

        if (blurEnabled) {

            blurProgram = new ShaderProgram();
            maskProgram = new ShaderProgram();
            // Location 0 matches the glVertexAttribPointer(0, ...) setup in setTrackImage's blur
            // passes.
            blurProgram.bindAttribLocation("vPosition", 0);

            if (!blurProgram.init(
                    blurVertexShader,
                    blurFragmentShader) ||
                    !maskProgram.init(
                            " attribute vec2 vPosition;\n" +
                                    " uniform vec2 faceSize;\n" +
                                    " \n" +
                                    " void main()\n" +
                                    "{\n" +
                                    "    gl_Position = vec4(vPosition / faceSize * 2.0 - 1.0, 0.0, 1.0);\n" +
                                    "}\n",

                            "precision lowp float;\n" +
                                    " void main()\n" +
                                    " {\n" +
                                    "     gl_FragColor = vec4(1.0);\n" +
                                    " }\n"
                    )) {

                blurProgram.release();
                maskProgram.release();

                blurProgram = null;
                maskProgram = null;

                Logger.error("FaceReplaceImage", "initBlurProgram: init shader failed.");

                Logger.warn("FaceReplaceImage", "initBlurProgram: disable color adjust.");
                blurEnabled = false;
            } else {

                // Sampler units are program state, so they are set once here: face texture on unit
                // 0, coverage mask on unit 1. These match the bindings made before each blur draw.
                blurProgram.bind();
                blurProgram.setUniform("faceTexture", 0);
                blurProgram.setUniform("maskTexture", 1);
                initSucc = true;
            }
        }

        return initSucc;
    }

    /**
     * Decode problems thrown as Error, such as running out of memory, are caught and logged. A
     * failed decode returns before the template vertex buffer is built.
     */
    protected void initFaceMask(Context cxt) {
        if (faceMaskTexture == 0 && faceProgram != null && cxt != null) {
            int resId = R.drawable.facemask4;
            Bitmap faceMaskImg = null;
            try {
                faceMaskImg = NBSBitmapFactoryInstrumentation.decodeResource(cxt.getResources(), resId);
            } catch (Error e) {
                Logger.error("FaceReplaceImage", "initFaceMask: Error" + e.getMessage());
            }
            if (faceMaskImg == null) {
                Logger.error("FaceReplaceImage", "Can not decode src image.");
                return;
            } else {
                faceMaskTexture = TextureUtils.createTexture(faceMaskImg);
            }
        }
        else {
            Logger.error("FaceReplaceImage", "Invalid params.");
        }

        // Builds the template buffer once: FaceMask points first, then 6 vertices that
        // calcAdditionalVertices derives from them. The layout is 106 * 2 * 4 = 848 bytes at
        // offset 0 and 48 bytes at offset 848, 896 in all. That is the same layout as each slot's
        // face buffer, so one index buffer addresses all three.
        if (vertexBuffer ==0) {
            int[] vbos = new int[1];
            GLES20.glGenBuffers(1, vbos, 0);
            vertexBuffer = vbos[0];
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
            FloatBuffer pointsVertexBuffer = ByteBuffer.allocateDirect(112 * 2 * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            FloatBuffer additionalVerticesBuffer = ByteBuffer.allocateDirect(3 * 2 * 4 * 2)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            pointsVertexBuffer.put(FaceMask.points);
            pointsVertexBuffer.position(0);

            CGEFaceTracker.calcAdditionalVertices(pointsVertexBuffer, additionalVerticesBuffer, false);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 106 * 2 * 4 + 3 * 2 * 4 * 2, null, GLES20.GL_STATIC_DRAW);
            GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, 106 * 2 * 4, (Buffer) pointsVertexBuffer.position(0));
            GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 106 * 2 * 4, 3 * 2 * 4 * 2, (Buffer) additionalVerticesBuffer.position(0));
        }
    }

    /**
     * Generates the three buffers in one call. The index data depends only on meshType and never
     * changes. Both face buffers get 896 bytes of storage that setTrackImage fills later.
     */
    protected void initBuffers() {
        int[] vbs = new int[3];
        GLES20.glGenBuffers(3, vbs, 0);
        faceVertexBuffers[0] = vbs[0];
        faceVertexBuffers[1] = vbs[1];
        indexBuffer = vbs[2];

        if (faceVertexBuffers[0] == 0 || faceVertexBuffers[1] == 0 || indexBuffer == 0) {
            Logger.error("FaceReplaceImage", "Gen buffer failed!\n");
        } else {
            short[] points;
            switch (meshType) {
                case 4:
                    points = CGEFaceTracker.getMeshOutlineIndices();
                    break;
                case 5:
                    points = CGEFaceTracker.getSimpleOutlineIndices();
                    break;

                default:
                    points = CGEFaceTracker.getMeshIndices();
                    break;
            }

            // The head indices are appended after the chosen set so a single draw covers both;
            // indexCount is their combined length.
            short[] additionalIndices = CGEFaceTracker.getMeshAdditionalHeadIndices();

            indexCount = points.length + additionalIndices.length;

            // This local ShortBuffer shadows the field, which is why the GL buffer name below is
            // reached through this.indexBuffer.
            ShortBuffer indexBuffer = ByteBuffer
                    .allocateDirect(indexCount * 2)
                    .order(ByteOrder.nativeOrder())
                    .asShortBuffer();

            indexBuffer.put(points);
            indexBuffer.put(additionalIndices);

            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.indexBuffer);


            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
                    indexCount * 2,
                    (Buffer) indexBuffer.position(0), GLES20.GL_STATIC_DRAW
            );

            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, faceVertexBuffers[0]);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                    112 * 2 * 4,
                    null, GLES20.GL_DYNAMIC_DRAW);

            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, faceVertexBuffers[1]);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                    112 * 2 * 4,
                    null, GLES20.GL_DYNAMIC_DRAW);
        }

    }

    /**
     * Puts the mask texture on unit 1 with a 450 by 500 faceMaskSize. With blur, the blurred
     * images of slots 0 and 1 go on units 2 and 3, where getResultImage binds blurTextures[0][0]
     * and blurTextures[1][0].
     */
    protected void initUniforms() {
        if (faceProgram == null) {
            return;
        }
        faceProgram.bind();
        faceProgram.setUniform("maskTexture", 1);
        faceProgram.setUniform("constAlpha", 1.0f);
        faceProgram.setUniform("faceMaskSize", 450.0f, 500.0f);
        faceProgram.setUniform("constAlpha", 1.0f);

        if (blurEnabled){
            faceProgram.setUniform("blurredOriginTexture", 2);
            faceProgram.setUniform("blurredMaskTexture", 3);
        }
    }

    /**
     * Needs the same GL context current. Each handle is zeroed or nulled after deletion, so a
     * repeated call skips what is already gone.
     */
    public void release() {
        if (faceProgram != null) {
            faceProgram.release();
            faceProgram = null;
        }

        if (blendFilter != null) {
            blendFilter.release();
            blendFilter = null;
        }

        if (faceTracker != null) {
            faceTracker.release();
            faceTracker = null;
        }

        if (imageHandler != null) {
            imageHandler.release();
            imageHandler = null;
        }

        // indexBuffer stands for all three buffers because initBuffers generated them together.
        if (indexBuffer != 0) {
            GLES20.glDeleteBuffers(3, new int[]{
                    faceVertexBuffers[0],
                    faceVertexBuffers[1],
                    indexBuffer},0
            );
            faceVertexBuffers[0] = faceVertexBuffers[1] = indexBuffer = 0;
        }

        if (faceMaskTexture != 0) {
            TextureUtils.deleteTexture(faceMaskTexture);
            faceMaskTexture = 0;
        }

        if (vertexBuffer != 0) {
            GLES20.glDeleteBuffers(1, new int[]{vertexBuffer}, 0);
            vertexBuffer = 0;
        }

        if (faceTextures[0] != 0) {
            TextureUtils.deleteTexture(faceTextures[0]);
            faceTextures[0] = 0;
        }

        if (faceTextures[1] != 0) {
            TextureUtils.deleteTexture(faceTextures[1]);
            faceTextures[1] = 0;
        }

        if (blurProgram != null) {
            blurProgram.release();
            blurProgram = null;
        }

        if (maskProgram != null) {
            maskProgram.release();
            maskProgram = null;
        }

        // Both slots' blur and mask textures go in one call. Names that are still 0 in the list
        // are ignored by glDeleteTextures.
        if (blurTextures[0][0] != 0 || blurTextures[1][0] != 0) {
            GLES20.glDeleteTextures(6, new int[]{
                    blurTextures[0][0], blurTextures[0][1],
                    blurTextures[1][0], blurTextures[1][1],
                    maskTextures[0], maskTextures[1]
            }, 0);

            blurTextures[0][0] = blurTextures[0][1] = 0;
            blurTextures[1][0] = blurTextures[1][1] = 0;
            maskTextures[0] = maskTextures[1] = 0;
        }

        if (framebuffer != null) {
            framebuffer.release();
            framebuffer = null;
        }

        if (additionalVertices != null) {
            additionalVertices.clear();
            additionalVertices = null;
        }
    }

    /**
     * Detects faces in src, picks one, and loads slot index (0 or 1) with its texture, landmarks
     * and, with blur, its blurred copy. Returns false on bad input, when no face is found, or when
     * a blur texture cannot be created; in that last case faceTextures[index] already exists.
     * facePos is always dereferenced, so callers mean "no position" by passing a negative x.
     */
    protected boolean setTrackImage(Bitmap src, Vector2 facePos, CGEFaceTracker.FaceOrientation faceOrientation, int index) {
        boolean result = false;
        if (src == null || faceTracker == null || faceProgram == null) {
            Logger.error("FaceReplaceImage", "setTrackImage : params illegal.");
        } else {
            CGEFaceTracker.FaceResult[] faceResults = faceTracker.detectFace(src,faceOrientation );

            if (faceResults == null || faceResults.length < 1) {
                Logger.warn("FaceReplaceImage", "Can not detect face from image.");
            } else {

                // pick the face closest to facePos, or the largest face when no position is given
                int faceIndex = 0;
                // Compares facePos with the point stored at floats 92 and 93 of each face's
                // landmarks. Only a face closer than 1,000,000 replaces the default index 0.
                if (facePos.x >= 0.0f) {
                    float minDist = 1000000.0f;
                    for (int i = 0; i < faceResults.length; ++i) {
                        Vector2 newPoint = new Vector2(faceResults[i].facePoints.get(92),
                                faceResults[i].facePoints.get(93));
                        float dist = newPoint.distance(facePos);
                        if (dist < minDist) {
                            minDist = dist;
                            faceIndex = i;
                        }
                    }
                } else {
                    Logger.info("FaceReplaceImage", "setTrackImage: facePos is not set.");
                    float maxFaceSize = 0.0f;
                    for (int i = 0; i < faceResults.length; ++i) {
                        // Width plus height is the size measure, so a 200x240 rect (440) beats a
                        // 230x200 rect (430).
                        float size = faceResults[i].faceRect.height() + faceResults[i].faceRect.width();
                        if (size > maxFaceSize) {
                            maxFaceSize = size;
                            faceIndex = i;
                        }
                    }
                }

                // Both public callers delete this slot's previous texture before calling in.
                faceTextures[index] = TextureUtils.createTexture(src);

                FloatBuffer points = faceResults[faceIndex].facePoints;
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, faceVertexBuffers[index]);

                // Uploads the 106 detected landmarks (848 bytes), then rewinds so
                // calcAdditionalVertices reads from the first landmark; its 6 vertices go at
                // offset 848.
                GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, 106 * 2 * 4, (Buffer) points.position(0));
                points.position(0);
                CGEFaceTracker.calcAdditionalVertices(points, additionalVertices, false);
                GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 106 * 2 * 4, 3 * 2 * 4 * 2, (Buffer) additionalVertices.position(0));

                if (blurEnabled) {

                    final int ww = src.getWidth();
                    final int wh = src.getHeight();
                    // Blur runs at half resolution: a 1001x750 bitmap gives 500x375 textures, the
                    // shift dropping the odd pixel.
                    final int hw = ww >> 1, hh = wh >> 1;

                    // Compares against the size saved by this slot's last successful call, which
                    // is why imageSizes is updated only at the end.
                    boolean recreate = (imageSizes[index].width != ww || imageSizes[index].height != wh);

                    if (recreate || blurTextures[index][0] == 0 || blurTextures[index][1] == 0) {

                        if (blurTextures[index][0] != 0 || blurTextures[index][1] != 0) {
                            GLES20.glDeleteTextures(2, blurTextures[index], 0);
                        }

                        blurTextures[index][0] = TextureUtils.createBlankTexture(hw, hh);
                        blurTextures[index][1] = TextureUtils.createBlankTexture(hw, hh);

                        if (blurTextures[index][0] == 0 || blurTextures[index][1] == 0) {
                            Logger.error("FaceReplaceImage", "setResImage: create blur textures failed.");
                            return result;
                        }
                    }

                    if (maskTextures[index] == 0 || recreate) {
                        if (maskTextures[index] != 0) {
                            // The offset argument deletes just this slot's entry of maskTextures.
                            GLES20.glDeleteTextures(1, maskTextures, index);
                        }

                        maskTextures[index] = TextureUtils.createBlankTexture(hw, hh);

                        if (maskTextures[index] == 0) {
                            Logger.error("FaceReplaceImage", "setResImage: create blure mask texture failed.");
                            return result;
                        }
                    }

                    // Pass 1: render mask
                    GLES20.glViewport(0, 0, hw, hh);
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, faceVertexBuffers[index]);
                    GLES20.glEnableVertexAttribArray(0);
                    GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);

                    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);

                    framebuffer.bindTexture(maskTextures[index]);

                    // A transparent clear leaves the mask at 0 outside the mesh. maskProgram
                    // writes 1.0 on every covered pixel, and the blur shader tests for 0.5.
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                    maskProgram.bind();
                    maskProgram.setUniform("faceSize", ww, wh);
                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
                    // Each pass ends with glFinish before its output is bound as the input of the
                    // next pass.
                    GLES20.glFinish();

                    // Face on unit 0 and the fresh mask on unit 1, the units set in
                    // initBlurProgram.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, faceTextures[index]);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextures[index]);

                    framebuffer.bindTexture(blurTextures[index][1]);
                    // The blur draws only the mesh triangles, so everything outside the face stays
                    // transparent after this clear.
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                    blurProgram.bind();
                    blurProgram.setUniform("faceSize", ww, wh);

                    // blur radius: a third of the distance between two face landmarks
                    float blurStep = new Vector2(faceResults[faceIndex].facePoints.get(104 * 2), faceResults[faceIndex].facePoints.get(104 * 2 + 1))
                            .distance(new Vector2(faceResults[faceIndex].facePoints.get(105 * 2), faceResults[faceIndex].facePoints.get(105 * 2 + 1)))
                            / 3.0f;

                    // samplerSteps is in texture units. If landmarks 104 and 105 are 90 px apart,
                    // blurStep is 30, and with ww = 900 the horizontal step is 30/900 ≈ 0.033.
                    blurProgram.setUniform("samplerSteps", blurStep / ww, 0.0f);

                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
                    GLES20.glFinish();

                    // The vertical pass reads blurTextures[index][1] and writes [0]. Only unit 0
                    // is rebound; the mask stays on unit 1.
                    framebuffer.bindTexture(blurTextures[index][0]);

                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurTextures[index][1]);

                    blurProgram.setUniform("samplerSteps", 0.0f, blurStep / wh);

                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);

                    GLES20.glFinish();

                    //2次blur
                    framebuffer.bindTexture(blurTextures[index][1]);

                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurTextures[index][0]);

                    // The second horizontal and vertical pair uses the same step and also ends in
                    // blurTextures[index][0], which getResultImage reads.
                    blurProgram.setUniform("samplerSteps", blurStep / ww, 0.0f);

                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);

                    GLES20.glFinish();

                    framebuffer.bindTexture(blurTextures[index][0]);

                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurTextures[index][1]);

                    blurProgram.setUniform("samplerSteps", 0.0f, blurStep / wh);

                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);

                    GLES20.glFinish();
                }

                // Recorded only on success. After an early return from the blur setup, the old
                // size stays, so the next call checks the textures again.
                imageSizes[index].width = src.getWidth();
                imageSizes[index].height = src.getHeight();

                result = true;
            }
        }

        return result;
    }



    /**
     * Loads slot 1, the face pasted onto the source. The old texture is freed first because
     * setTrackImage overwrites faceTextures[1] without deleting it. face2Size is set only after
     * success, since imageSizes[1] changes only then.
     */
    public boolean setFace2Image(Bitmap src, Vector2 facePos, CGEFaceTracker.FaceOrientation faceOrientation){
        boolean result = true;
        if (faceTextures[1] != 0) {
            GLES20.glDeleteTextures(1, faceTextures, 1);
            faceTextures[1] = 0;
        }

        if (setTrackImage(src, facePos, faceOrientation, 1)){
            faceProgram.bind();
            faceProgram.setUniform("face2Size", imageSizes[1].width, imageSizes[1].height);
        }
        else{
            Logger.error("FaceReplaceImage", "setResImage: setTrackImage Failed");
            result = false;
        }

        return result;
    }

    /**
     * Loads slot 0 and initializes imageHandler from src, so the output bitmap matches
     * imageSizes[0], which getResultImage also uses for its viewport.
     */
    public boolean setSrcImage(Bitmap src, Vector2 facePos, CGEFaceTracker.FaceOrientation faceOrientation){
        boolean result = true;
        if (faceTextures[0] != 0) {
            GLES20.glDeleteTextures(1, faceTextures, 0);
            faceTextures[0] = 0;
        }

        if (setTrackImage(src, facePos, faceOrientation, 0)){
            imageHandler.initWidthBitmap(src);
            faceProgram.bind();
            faceProgram.setUniform("face1Size", imageSizes[0].width, imageSizes[0].height);
        }
        else{
            Logger.error("FaceReplaceImage", "setSrcImage: setTrackImage Failed");
            result = false;
        }

        return result;
    }

    /**
     * Returns null if either slot has no texture, the face program or drawer is missing, or blur
     * is on but a slot's blurred textures are absent.
     */
    public Bitmap getResultImage(){
        Bitmap result = null;
        if (faceProgram == null || blendFilter == null || faceTextures[0] == 0 || faceTextures[1] == 0) {
            Logger.error("FaceReplaceImage", "getResultImage: program should be initialized first.");
        }
        else {
            // The source is drawn with blending off, so it fully overwrites the target before the
            // face is blended over it.
            imageHandler.swapBufferFBO();
            imageHandler.setAsTarget();
            GLES20.glViewport(0, 0, imageSizes[0].width, imageSizes[0].height);
            GLES20.glDisable(GLES20.GL_BLEND);
            blendFilter.drawTexture(faceTextures[0]);
            if (blurEnabled){
                if (blurTextures[0][0] == 0 || blurTextures[1][1] == 0){
                    Logger.error("FaceReplaceImage", "getResultImage: blured textures is not initialized.");
                    return result;
                }
                // Units 2 and 3 match the blurredOriginTexture and blurredMaskTexture samplers set
                // in initUniforms.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 2);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurTextures[0][0]);


                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 3);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurTextures[1][0]);
            }

            GLES20.glEnable(GLES20.GL_BLEND);



            // GL_ONE with GL_ONE_MINUS_SRC_ALPHA composites output whose colour is already
            // multiplied by alpha over the source image.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            faceProgram.bind();

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, faceTextures[1]);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, faceMaskTexture);

            // Attribute 0 is slot 0's landmarks and sets where triangles land in the output.
            // Attribute 1 (aTexCoord) is slot 1's landmarks, matching faceTextures[1] on unit 0.
            // Attribute 2 (aMaskCoord) is the template points for the mask on unit 1. All three
            // buffers share the 112-vertex layout, so each index picks the same landmark in every
            // one.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, faceVertexBuffers[0]);
            GLES20.glEnableVertexAttribArray(0);
            GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);

            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, faceVertexBuffers[1]);
            GLES20.glEnableVertexAttribArray(1);
            GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, 0);

            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
            GLES20.glEnableVertexAttribArray(2);
            GLES20.glVertexAttribPointer(2, 2, GLES20.GL_FLOAT, false, 0, 0);

            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
            // The draw is finished before imageHandler reads the result back.
            GLES20.glFinish();

            GLES20.glDisable(GLES20.GL_BLEND);

            result = imageHandler.getResultBitmap();
        }
        return result;
    }
}
