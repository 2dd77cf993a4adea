/*
 * Draws a stored face image over the face tracked in each frame by texture-mapping a triangle
 * mesh. The same indices join the tracked points, which give screen positions, and the face
 * image's own points, which give texture coordinates. A set-face call builds the program once,
 * fills the index buffer, reserves a per-frame point buffer, and uploads the face texture and its
 * points. With color adjustment it also blurs the face image to half size. setup then sends the
 * two coordinate scales, and play copies the newest tracked points into the buffer and draws the
 * mesh with blending into the renderer's image target.
 */
package org.wysaid.trackingEffects;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import org.wysaid.common.Common;
import org.wysaid.common.ProgramObject;
import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.nativePort.CGEFrameRenderer;
import org.wysaid.texUtils.LerpBlurUtil;

public class CGETE_FaceReplace extends CGETrackingEffectHelper {

    /**
     * Only ReplaceMode_OutlineFeatures changes the mesh: setupParams uses the outline index list
     * for it and the full mesh index list for both other values, and it reads the mode only once,
     * when the program is first built.
     */
    public static enum ReplaceMode {
        ReplaceMode_AllFeatures,
        ReplaceMode_NoEyeFeatures,
        ReplaceMode_OutlineFeatures,
    }

    /**
     * Tracked points divided by face1Size fall in 0..1 and are mapped to clip space -1..1, while
     * face image points divided by face2Size become texture coordinates.
     */
    private static final String vshFaceReplace =
            " attribute vec2 vPosition;\n" +
            " attribute vec2 aTexCoord;\n" +
            " varying vec2 dstFaceTexCoord;\n" +
            " \n" +
            " uniform vec2 face1Size;\n" +
            " uniform vec2 face2Size;\n" +
            " \n" +
            " void main()\n" +
            "{\n" +
            "    gl_Position = vec4(vPosition / face1Size * 2.0 - 1.0, 0.0, 1.0);\n" +
            "    dstFaceTexCoord = aTexCoord / face2Size;\n" +
            "}";

    private static final String fshFaceReplace =
            "precision mediump float;\n" +
            " varying vec2 dstFaceTexCoord;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " \n" +
            " void main()\n" +
            "{\n" +
            "    vec4 color = texture2D(inputImageTexture, dstFaceTexCoord);\n" +
            "    gl_FragColor = color;\n" +
            "}";

    /**
     * Same mapping, but the 0..1 screen position is also passed on so the fragment shader can
     * sample the blurred frame under the pixel being covered.
     */
    private static final String vshFaceReplaceWithColorAdjust =
            " attribute vec2 vPosition;\n" +
            " attribute vec2 aTexCoord;\n" +
            " \n" +
            " varying vec2 dstFaceTexCoord;\n" +
            " varying vec2 srcFaceTexCoord;\n" +
            " \n" +
            " uniform vec2 face1Size;\n" +
            " uniform vec2 face2Size;\n" +
            " \n" +
            " void main()\n" +
            "{\n" +
            "    vec2 srcTexCoord = vPosition / face1Size;\n" +
            "    gl_Position = vec4(srcTexCoord * 2.0 - 1.0, 0.0, 1.0);\n" +
            "    srcFaceTexCoord = srcTexCoord;\n" +
            "    dstFaceTexCoord = aTexCoord / face2Size;\n" +
            "}";

    /**
     * Shifts the face color by the difference between the blurred frame under the pixel and the
     * blurred face image at the same texel, scaled by alpha so nothing is added where alpha is
     * zero; e.g. frame blur 0.6, face blur 0.5, texel 0.4 with alpha 1 gives 0.5.
     */
    private static final String fshFaceReplaceWithColorAdjust =
            "precision mediump float;\n" +
            "varying vec2 dstFaceTexCoord;\n" +
            " varying vec2 srcFaceTexCoord;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " \n" +
            " uniform sampler2D blurredOriginTexture;\n" +
            " uniform sampler2D blurredMaskTexture;\n" +
            " \n" +
            " void main()\n" +
            "{\n" +
            "    vec4 color = texture2D(inputImageTexture, dstFaceTexCoord);\n" +
            "    vec3 blurredOriginColor = texture2D(blurredOriginTexture, srcFaceTexCoord).rgb;\n" +
            "    vec3 blurredMaskColor = texture2D(blurredMaskTexture, dstFaceTexCoord).rgb;\n" +
            "    color.rgb += (blurredOriginColor - blurredMaskColor) * color.a;\n" +
            "    gl_FragColor = color;\n" +
            "}";

    /**
     * Picks the shader pair in initProgram and gates all blur work; setting it after the program
     * exists does not rebuild the program, so enableColorAdjust belongs before the first set-face
     * call.
     */
    boolean mShouldAdjustColor = false;
    ReplaceMode mReplaceMode = ReplaceMode.ReplaceMode_AllFeatures;
    ProgramObject mFaceReplaceProgram;
    /**
     * mFace1VertBuffer holds the current frame's tracked points and is rewritten in play;
     * mFace2VertBuffer holds the face image's points in its pixel coordinates and stays fixed
     * until a new face is set.
     */
    int mFace1VertBuffer;
    int mFace2VertBuffer;
    /**
     * Texture drawn onto the face; its pixel size is sent as face2Size, and it stays zero until a
     * face image is set.
     */
    int mFaceTexture;
    int mFaceTexWidth;
    int mFaceTexHeight;

    int mVertIndexBuffer;
    /**
     * Number of indices drawn, taken from the length of the chosen index list.
     */
    int mMeshSize;
    /**
     * Half-size blur of the face image, sampled as blurredMaskTexture on unit 3.
     */
    int mBlurredTexHeight;
    int mBlurredTexWidth;
    int mBlurredTexture;

    LerpBlurUtil mLerpBlurUtil;

    public CGETE_FaceReplace() {
        REQUIRE_RESULT_CALC = false;
    }

    public void setReplaceMode(ReplaceMode mode) {
        mReplaceMode = mode;
    }

    /**
     * Builds the program once, and a second call only logs. Attribute locations 0 and 1 are bound
     * before linking because play feeds attribute arrays 0 and 1 directly. On failure the program
     * is released and left null, so the set-face calls stop early and isValid reports false.
     */
    protected void initProgram() {

        if(mFaceReplaceProgram != null) {
            Log.e("wysaid", "重复创建!!");
            return;
        }

        String vsh, fsh;
        if(mShouldAdjustColor) {
            vsh = vshFaceReplaceWithColorAdjust;
            fsh = fshFaceReplaceWithColorAdjust;
        } else {
            vsh = vshFaceReplace;
            fsh = fshFaceReplace;
        }

        mFaceReplaceProgram = new ProgramObject();
        mFaceReplaceProgram.bindAttribLocation("vPosition", 0);
        mFaceReplaceProgram.bindAttribLocation("aTexCoord", 1);
        if(mFaceReplaceProgram.init(vsh, fsh)) {

            setupParams();

        } else {

            mFaceReplaceProgram.release();
            mFaceReplaceProgram = null;
        }
    }

    /**
     * Allocates the index buffer and the per-frame point buffer of 212 floats, that is 106 x,y
     * pairs; if either allocation fails it returns early, and isValid then reports false.
     */
    protected void setupParams() {

        int[] buffers = new int[2];
        GLES20.glGenBuffers(2, buffers, 0);

        mFace1VertBuffer = buffers[0];
        mVertIndexBuffer = buffers[1];

        if(mFace1VertBuffer == 0 || mVertIndexBuffer == 0) {
            Log.e("wysaid", "Gen buffer failed!\n");
            return;
        }

        short[] indices;

        switch (mReplaceMode) {
            case ReplaceMode_OutlineFeatures:
                indices = CGEFaceTracker.getMeshOutlineIndices();
                break;
            default:
                indices = CGEFaceTracker.getMeshIndices();
                break;
        }

        mMeshSize = indices.length;

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mVertIndexBuffer);
        // Indices are 16-bit, hence two bytes each here and GL_UNSIGNED_SHORT when play draws.
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices.length * 2, ShortBuffer.wrap(indices).position(0), GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mFace1VertBuffer);
        // Only storage is reserved here; play fills it with glBufferSubData every frame, hence
        // GL_DYNAMIC_DRAW.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 212 * 4, null, GLES20.GL_DYNAMIC_DRAW);

        if(mShouldAdjustColor) {

            // Sampler uniforms need the program bound; units 2 and 3 match the textures play binds
            // before drawing.
            mFaceReplaceProgram.bind();
            mFaceReplaceProgram.sendUniformi("blurredOriginTexture", 2);
            mFaceReplaceProgram.sendUniformi("blurredMaskTexture", 3);
        }
    }

    /**
     * Blurs mFaceTexture into mBlurredTexture, so mFaceTexture and its width and height must
     * already be set by the caller.
     */
    protected void setupBlurredFaceTexture() {

        if(!mShouldAdjustColor)
            return;

        if(mBlurredTexture == 0 || mBlurredTexWidth != mFaceTexWidth / 2 || mBlurredTexHeight != mFaceTexHeight / 2) {
            // The blur target is half size in each dimension, e.g. 512x640 gives 256x320. It is
            // created again only when the face size changes.
            if(mBlurredTexture != 0)
                Common.deleteTextureID(mBlurredTexture);
            mBlurredTexWidth = mFaceTexWidth / 2;
            mBlurredTexHeight = mFaceTexHeight / 2;
            mBlurredTexture = Common.genBlankTextureID(mBlurredTexWidth, mBlurredTexHeight);
        }

        if(mLerpBlurUtil == null) {

            mLerpBlurUtil = LerpBlurUtil.create();
            if(mLerpBlurUtil == null) {
                Log.e("wysaid", "Create Lerp Blur Util Failed!\n");
                // Without the blur helper, color adjustment is switched off for later calls and
                // for play.
                mShouldAdjustColor = false;
                return;
            }
        }
        mLerpBlurUtil.calcWithTexture(mFaceTexture, mFaceTexWidth, mFaceTexHeight, mBlurredTexture, mBlurredTexWidth, mBlurredTexHeight);
        // Blocks until the blur has run, since setFaceImageWithMask deletes the source texture
        // right after this returns.
        GLES20.glFinish();
    }

    @Override
    public void setup() {
        if(mFaceReplaceProgram == null)
            return;
        mFaceReplaceProgram.bind();
        // Dividing the canvas size by mFaceSizeScaling gives the space the tracked points are in;
        // e.g. a 720x1280 canvas with scaling 2 gives 360x640, and a point at (180,320) maps to
        // 0.5,0.5 and so to the screen centre.
        mFaceReplaceProgram.sendUniformf("face1Size", sCanvasWidth / mFaceSizeScaling, sCanvasHeight / mFaceSizeScaling);
        mFaceReplaceProgram.sendUniformf("face2Size", mFaceTexWidth, mFaceTexHeight);
    }

    /**
     * 指定换入的人脸图像, 该函数只有有效的嘴脸区域被识别时，才会生效, 否则什么都不会进行
     * @param maskImage 图像
     */
    public void setFaceImageWithMask(Bitmap image, Bitmap maskImage) {

        // With only image, the mask is the image itself; with only maskImage, the default
        // sMaskVertices points are used. If no face is found, the call returns after the old
        // texture and buffer were deleted, leaving isValid false.
        initProgram();

        if((image != null || maskImage != null) && mFaceReplaceProgram != null) {

            if(mFaceTexture != 0) {
                Common.deleteTextureID(mFaceTexture);
                mFaceTexture = 0;
            }

            if(mFace2VertBuffer != 0) {
                GLES20.glDeleteBuffers(1, new int[]{mFace2VertBuffer}, 0);
                mFace2VertBuffer = 0;
            }

            if(image != null) {
                if(maskImage == null)
                    maskImage = image;

                // Only the first detected face gives the texture points.
                CGEFaceTracker.FaceResult[] results = mFaceTracker.detectFace(image);

                if(results == null)
                    return;

                int[] face2Buffer = new int[1];
                GLES20.glGenBuffers(1, face2Buffer, 0);

                mFace2VertBuffer = face2Buffer[0];
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mFace2VertBuffer);
                GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 212 * 4, results[0].facePoints.position(0), GLES20.GL_STATIC_DRAW);

            } else {

                image = maskImage;

                int[] face2Buffer = new int[1];
                GLES20.glGenBuffers(1, face2Buffer, 0);

                mFace2VertBuffer = face2Buffer[0];
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mFace2VertBuffer);
                GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 212 * 4, FloatBuffer.wrap(sMaskVertices), GLES20.GL_STATIC_DRAW);
            }

            // When a separate unmasked image exists, the blur is taken from it through a temporary
            // texture that is deleted once blurred; otherwise the mask texture is blurred after it
            // is created below.
            if(mShouldAdjustColor && image != maskImage) {

                mFaceTexWidth = image.getWidth();
                mFaceTexHeight = image.getHeight();
                mFaceTexture = Common.genNormalTextureID(image);
                setupBlurredFaceTexture();
                Common.deleteTextureID(mFaceTexture);
            }

            // The mask image is what gets drawn and its size becomes face2Size, so its pixels must
            // line up with the points detected on the image.
            mFaceTexture = Common.genNormalTextureID(maskImage);
            mFaceTexWidth = maskImage.getWidth();
            mFaceTexHeight = maskImage.getHeight();

            if(image == maskImage)
                setupBlurredFaceTexture();
        }
    }

    /**
     * 指定换入的人脸图像
     * @param image 图像
     * @param points 该图像的人脸矩阵
     */
    public void setFaceImageWithPoints(Bitmap image, FloatBuffer points) {

        // points are read as 106 x,y pairs in the image's pixel coordinates; null points fall back
        // to detecting the face in the image itself.
        initProgram();

        if(image == null || mFaceReplaceProgram == null) {
            Log.e("wysaid", "Error when set face image.");
            return;
        }

        if(points == null) {
            setFaceImageWithMask(image, image);
            return;
        }

        if(mFaceTexture != 0)
            Common.deleteTextureID(mFaceTexture);
        mFaceTexture = Common.genNormalTextureID(image);

        if(mFace2VertBuffer != 0)
            GLES20.glDeleteBuffers(1, new int[]{mFace2VertBuffer}, 0);
        int[] face2Buffer = new int[1];
        GLES20.glGenBuffers(1, face2Buffer, 0);

        mFace2VertBuffer = face2Buffer[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mFace2VertBuffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 212 * 4, points.position(0), GLES20.GL_STATIC_DRAW);

        mFaceTexWidth = image.getWidth();
        mFaceTexHeight = image.getHeight();

        setupBlurredFaceTexture();
    }

    /**
     * 打开或者关闭颜色调整模式
     * @param adjustColor true表示打开, false表示关闭, 默认为false
     */
    public void enableColorAdjust(boolean adjustColor) {
        mShouldAdjustColor = adjustColor;
    }

    @Override
    public void play(CGEFrameRenderer renderer) {
        if(mLastResults == null)
            return;

        if(mShouldAdjustColor) {

            // Blurs the current frame into the helper's own result texture, which becomes
            // blurredOriginTexture on unit 2.
            mLerpBlurUtil.calcWithTexture(renderer.queryTargetTexture(), sCanvasWidth, sCanvasHeight, 0, 0, 0);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mLerpBlurUtil.getResultTexture());
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBlurredTexture);
        }

        renderer.bindImageFBO();
        GLES20.glEnable(GLES20.GL_BLEND);
        // Premultiplied-alpha blending: the face texel's alpha sets how much of the frame shows
        // through, so the mask's transparency shapes the face border.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glViewport(0, 0, sCanvasWidth, sCanvasHeight);
        mFaceReplaceProgram.bind();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFaceTexture);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mFace1VertBuffer);
        // The newest tracked points replace last frame's in the dynamic buffer; the face image
        // points in mFace2VertBuffer are left as they are.
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, 212 * 4, mLastResults[0].facePoints.position(0));
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mFace2VertBuffer);
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mVertIndexBuffer);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mMeshSize, GLES20.GL_UNSIGNED_SHORT, 0);

        GLES20.glDisable(GLES20.GL_BLEND);

        // An attached native filter runs on the result after the face has been drawn.
        if(mNativeFilter != 0)
            renderer.processWithFilter(mNativeFilter);
    }

    @Override
    public boolean isValid() {
        // Color adjustment additionally needs the blur helper.
        return mFaceReplaceProgram != null && mFace1VertBuffer != 0 && mFace2VertBuffer != 0 && mVertIndexBuffer != 0 && mFaceTexture != 0 && (!mShouldAdjustColor || mLerpBlurUtil != null);
    }

    @Override
    public boolean shouldTracking() {
        return true;
    }

    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    public void release() {

        super.release();

        // The buffers are deleted under the program check; glDeleteBuffers ignores zero names, so
        // a face-image buffer that was never created does no harm.
        if(mFaceReplaceProgram != null) {
            mFaceReplaceProgram.release();
            mFaceReplaceProgram = null;
            GLES20.glDeleteBuffers(3, new int[]{mFace1VertBuffer, mFace2VertBuffer, mVertIndexBuffer}, 0);
            mFace1VertBuffer = mFace2VertBuffer = mVertIndexBuffer = 0;
        }

        if(mFaceTexture != 0) {
            Common.deleteTextureID(mFaceTexture);
            mFaceTexture = 0;
        }

        if(mLerpBlurUtil != null) {

            mLerpBlurUtil.release();
            mLerpBlurUtil = null;
        }

        if(mBlurredTexture != 0) {
            Common.deleteTextureID(mBlurredTexture);
            mBlurredTexture = 0;
        }
    }

    // Default face points used when only a mask image is given.
    public static final float[] sMaskVertices = new float[]
            {53.8141F, 188.299F, 54.189F, 211.482F, 55.658F, 234.27F, 58.8087F, 256.591F, 63.5344F, 278.504F, 69.2948F, 300.166F, 75.9558F, 321.526F, 83.448F, 342.725F,
            92.3616F, 363.461F, 103.612F, 383.001F, 116.893F, 401.167F, 131.867F, 417.987F, 148.268F, 433.375F, 165.443F, 448.063F, 184.989F, 458.873F, 206.685F, 463.908F,
            228.909F, 465.827F, 251.03F, 461.73F, 272.313F, 454.21F, 291.189F, 441.78F, 307.681F, 426.158F, 323.169F, 409.689F, 337.05F, 391.847F, 349.159F, 372.789F,
            359.038F, 352.489F, 366.47F, 331.102F, 372.359F, 309.321F, 377.329F, 287.35F, 381.474F, 265.2F, 384.683F, 242.842F, 386.316F, 220.236F, 386.29F, 197.487F,
            385.061F, 174.546F, 56.6163F, 152.884F, 79.139F, 130.316F, 112.843F, 125.774F, 145.814F, 131.951F, 174.246F, 143.909F, 251.401F, 141.667F, 278.778F, 127.423F,
            310.774F, 118.53F, 343.859F, 119.747F, 367.304F, 138.918F, 213.77F, 175.414F, 214.786F, 206.829F, 215.968F, 238.54F, 217.422F, 271.651F, 184.418F, 301.197F,
            201.786F, 302.966F, 218.862F, 305.8F, 235.85F, 301.021F, 253.309F, 296.8F, 84.8151F, 186.074F, 106.969F, 167.085F, 136.325F, 167.593F, 158.799F, 191.21F,
            134.856F, 196.034F, 106.386F, 196.417F, 269.309F, 185.15F, 289.762F, 160.106F, 318.369F, 156.63F, 341.613F, 172.879F, 321.717F, 185.669F, 293.892F, 187.957F,
            80.8156F, 148.19F, 112.473F, 145.204F, 143.864F, 150.249F, 171.596F, 156.723F, 255.021F, 154.68F, 281.752F, 145.324F, 312.206F, 137.653F, 343.542F, 137.144F,
            121.657F, 165.102F, 120.592F, 197.78F, 124.766F, 179.568F, 303.867F, 156.138F, 308.023F, 188.319F, 302.503F, 170.647F, 186.249F, 183.222F, 241.25F, 180.369F,
            181.819F, 259.851F, 252.516F, 256.557F, 167.103F, 290.69F, 268.623F, 284.884F, 165.024F, 370.669F, 183.324F, 352.124F, 204.709F, 339.744F, 221.109F, 343.687F,
            236.626F, 337.777F, 258.878F, 347.083F, 279.767F, 362.972F, 261.917F, 384.402F, 241.937F, 395.57F, 224.311F, 399.041F, 206.45F, 398.844F, 185.18F, 390.668F,
            175.664F, 369.596F, 205.462F, 361.647F, 221.912F, 361.589F, 238.145F, 359.348F, 269.132F, 363.006F, 239.26F, 367.961F, 222.586F, 370.395F, 205.958F, 370.395F,
            121.3F, 183.412F, 305.819F, 174.106F};

}
