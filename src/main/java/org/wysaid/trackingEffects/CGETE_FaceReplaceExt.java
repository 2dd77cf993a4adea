/*
 * Warps a face image over a mesh onto the tracked face in each camera frame and fades its edges
 * with a mask texture. setFaceImageWithPoints or setFaceImage first uploads the face texture and
 * its mesh points. It then makes sure the shader program exists and loads the mask. play reuses
 * those shared GL objects, refreshes the position buffer with the latest tracked points and draws
 * the indexed mesh into the renderer's image framebuffer. All of this runs through GLES20, so
 * setup and play must happen on the thread that owns the GL context, and setup must come before
 * play.
 */
package org.wysaid.trackingEffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;

import org.wysaid.common.Common;
import org.wysaid.common.ProgramObject;
import org.wysaid.library.R;
import org.wysaid.nativePort.CGEFrameRenderer;

public class CGETE_FaceReplaceExt extends CGETE_FaceReplace
{

    /**
     * Maps pixel positions to clip space: a tracked point (320, 240) with face1Size (640, 480)
     * becomes (0.5, 0.5), then (0, 0), the viewport centre. The face and mask coordinates are
     * divided by their own image sizes to give 0..1 texture coordinates.
     */
    private static final String vshFaceReplaceExt = "attribute vec2 vPosition;\n" +
            " attribute vec2 aTexCoord;\n" +
            " attribute vec2 aMaskCoord;\n" +
            " \n" +
            " varying vec2 dstFaceTexCoord;\n" +
            " varying vec2 maskTexCoord;\n" +
            " \n" +
            " uniform vec2 face1Size;\n" +
            " uniform vec2 face2Size;\n" +
            " uniform vec2 faceMaskSize;\n" +
            " \n" +
            " void main()\n" +
            "{\n" +
            "    vec2 srcTexCoord = vPosition / face1Size;\n" +
            "    gl_Position = vec4(srcTexCoord * 2.0 - 1.0, 0.0, 1.0);\n" +
            "    dstFaceTexCoord = aTexCoord / face2Size;\n" +
            "    maskTexCoord = aMaskCoord / faceMaskSize;\n" +
            "}";

    /**
     * Scales the face colour, alpha included, by the mask's red channel times 0.92. With the ONE,
     * ONE_MINUS_SRC_ALPHA blending in play, an opaque face pixel under a white mask ends with
     * alpha 0.92, so 8% of the camera frame still shows through.
     */
    private static final String fshFaceReplaceExt = "" +
            "precision mediump float;\n" +
            "varying vec2 dstFaceTexCoord;\n" +
            " varying vec2 maskTexCoord;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform sampler2D maskTexture;\n" +
            " \n" +
            " void main()\n" +
            "{\n" +
            "    vec4 color = texture2D(inputImageTexture, dstFaceTexCoord);\n" +
            "    color *= texture2D(maskTexture, maskTexCoord).r * 0.92;\n" +
            "    gl_FragColor = color;\n" +
            "}";


    private static final String vshFaceReplaceExtWithColorAdjust = "attribute vec2 vPosition;\n" +
            " attribute vec2 aTexCoord;\n" +
            " attribute vec2 aMaskCoord;\n" +
            " \n" +
            " varying vec2 srcFaceTexCoord;\n" +
            " varying vec2 dstFaceTexCoord;\n" +
            " varying vec2 maskTexCoord;\n" +
            " \n" +
            " uniform vec2 face1Size;\n" +
            " uniform vec2 face2Size;\n" +
            " uniform vec2 faceMaskSize;\n" +
            " \n" +
            " void main()\n" +
            "{\n" +
            "    vec2 srcTexCoord = vPosition / face1Size;\n" +
            "    gl_Position = vec4(srcTexCoord * 2.0 - 1.0, 0.0, 1.0);\n" +
            "    srcFaceTexCoord = srcTexCoord;\n" +
            "    dstFaceTexCoord = aTexCoord / face2Size;\n" +
            "    maskTexCoord = aMaskCoord / faceMaskSize;\n" +
            "}";

    /**
     * Before masking, adds the difference between the blurred camera frame at the target position
     * and the blurred face image at the source position, weighted by alpha. This moves the face's
     * broad tone toward the frame's local tone and keeps its fine detail.
     */
    private static final String fshFaceReplaceExtWithColorAdjust = "" +
            "precision mediump float;\n" +
            "varying vec2 srcFaceTexCoord;\n" +
            " varying vec2 dstFaceTexCoord;\n" +
            " varying vec2 maskTexCoord;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform sampler2D maskTexture;\n" +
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
            "    color *= texture2D(maskTexture, maskTexCoord).r * 0.92;\n" +
            "    gl_FragColor = color;\n" +
            "}";

    /**
     * GL texture id of the mask, which stays 0 until initFaceMask loads it. The width and height
     * below are the bitmap's pixel size and are sent as the faceMaskSize uniform.
     */
    int mMaskTexture;
    int mMaskWidth, mMaskHeight;
    int mMaskVertBuffer;

    @Override
    protected void initProgram() {
        // Returns once a program exists, so the call made on every setFaceImageWithPoints does not
        // rebuild it. Because of this, mShouldAdjustColor only matters when the program is first
        // built.
        if(mFaceReplaceProgram != null) {
            Log.e("wysaid", "重复创建!!");
            return;
        }

        String vsh = vshFaceReplaceExt;
        String fsh = fshFaceReplaceExt;

        if(mShouldAdjustColor) {
            vsh = vshFaceReplaceExtWithColorAdjust;
            fsh = fshFaceReplaceExtWithColorAdjust;
        }

        mFaceReplaceProgram = new ProgramObject();

        // Locations must be bound before init links the program, so that they match the indices 0,
        // 1 and 2 passed to glVertexAttribPointer in play.
        mFaceReplaceProgram.bindAttribLocation("vPosition", 0);
        mFaceReplaceProgram.bindAttribLocation("aTexCoord", 1);
        mFaceReplaceProgram.bindAttribLocation("aMaskCoord", 2);

        if(mFaceReplaceProgram.init(vsh, fsh)) {
            setupParams();
            mFaceReplaceProgram.bind();
            // Unit 1 matches the GL_TEXTURE1 binding of the mask in play; the uniform is sent
            // while the program is bound.
            mFaceReplaceProgram.sendUniformi("maskTexture", 1);
        } else {
            // A failed build leaves the field null. setFaceImageWithPoints then returns before
            // touching any textures, and initFaceMask skips the mask.
            mFaceReplaceProgram.release();
            mFaceReplaceProgram = null;
        }
    }

    public void initFaceMask(Context context) {
        // Loaded once, and only after the program exists, because faceMaskSize is sent to that
        // program here. The replace mode picks which drawable is decoded.
        if(mMaskTexture == 0 && mFaceReplaceProgram != null) {
            Bitmap maskBmp;
            switch (mReplaceMode) {
                case ReplaceMode_OutlineFeatures:
                    maskBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.facemask2);
                    break;
                case ReplaceMode_NoEyeFeatures:
                    maskBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.facemask3);
                    break;
                default:
                    maskBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.facemask);
                    break;
            }

            // A failed decode returns before the vertex buffer is created and leaves mMaskTexture
            // at 0, so a later call tries again.
            if(maskBmp == null) {
                return;
            }

            mMaskTexture = Common.genNormalTextureID(maskBmp);
            mMaskWidth = maskBmp.getWidth();
            mMaskHeight = maskBmp.getHeight();

            mFaceReplaceProgram.bind();
            mFaceReplaceProgram.sendUniformf("faceMaskSize", mMaskWidth, mMaskHeight);
        }

        // Created outside the texture branch, so it is made even when the mask loaded earlier. 848
        // bytes is 212 floats, the same size uploaded for both face buffers, so all three
        // attributes cover the same vertex count.
        if(mMaskVertBuffer == 0) {
            int[] vertBuffer = new int[1];
            GLES20.glGenBuffers(1, vertBuffer, 0);
            mMaskVertBuffer = vertBuffer[0];

            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mMaskVertBuffer);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 848, FloatBuffer.wrap(sMaskVertices), GLES20.GL_STATIC_DRAW);
        }

    }

    // Loading the face mask needs a Context, see the overload below.
    @Override
    public void setFaceImageWithPoints(Bitmap faceImage, FloatBuffer faceVertices) {

    }

    public void setFaceImageWithPoints(Context context, Bitmap faceImage, FloatBuffer faceVertices) {
        // Without points, setFaceImage passes the bitmap as both the face and its mask.
        if(faceVertices == null) {
            setFaceImage(context, faceImage);
            return;
        }

        initProgram();
        if(faceImage == null || mFaceReplaceProgram == null)
            return;

        // The previous texture and vertex buffer are deleted before new ones are made, so
        // replacing the face frees the old GL objects.
        if(mFaceTexture != 0) {
            Common.deleteTextureID(mFaceTexture);
        }
        mFaceTexture = Common.genNormalTextureID(faceImage);

        if(mFace2VertBuffer != 0) {
            GLES20.glDeleteBuffers(1, new int[]{mFace2VertBuffer}, 0);
        }
        int[] vertBuffer = new int[1];
        GLES20.glGenBuffers(1, vertBuffer, 0);
        mFace2VertBuffer = vertBuffer[0];

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mFace2VertBuffer);
        // position(0) rewinds the buffer, so the upload starts at the first point even if the
        // caller advanced it.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 848, faceVertices.position(0), GLES20.GL_STATIC_DRAW);

        mFaceTexWidth = faceImage.getWidth();
        mFaceTexHeight = faceImage.getHeight();

        // The blurred face texture is rebuilt for the new image. The mask loads last because it
        // needs the program created above.
        setupBlurredFaceTexture();
        initFaceMask(context);
    }

    public void setFaceImage(Context context, Bitmap faceImage) {
        setFaceImageWithMask(faceImage, faceImage);
        initFaceMask(context);
    }

    @Override
    public void play(CGEFrameRenderer renderer) {
        // Nothing is drawn until tracking has produced results, and only the first face,
        // mLastResults[0], is used.
        if(mLastResults == null) {
            return;
        }

        // The frame is blurred before bindImageFBO starts drawing into it. Unit 2 holds the
        // blurred frame and unit 3 the blurred face for the colour adjusting shader.
        if (mShouldAdjustColor) {
            mLerpBlurUtil.calcWithTexture(renderer.queryTargetTexture(), sCanvasWidth, sCanvasHeight, 0, 0, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mLerpBlurUtil.getResultTexture());

            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBlurredTexture);
        }

        renderer.bindImageFBO();

        // The blend expects premultiplied colour, which the shader gives by scaling rgb and alpha
        // together.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glViewport(0, 0, sCanvasWidth, sCanvasHeight);

        mFaceReplaceProgram.bind();

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFaceTexture);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMaskTexture);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mFace1VertBuffer);
        // Only this buffer changes per frame; the new tracked points overwrite it in place without
        // reallocating.
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, 848, mLastResults[0].facePoints.position(0));

        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mFace2VertBuffer);
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mMaskVertBuffer);
        GLES20.glEnableVertexAttribArray(2);
        GLES20.glVertexAttribPointer(2, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mVertIndexBuffer);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mMeshSize, GLES20.GL_UNSIGNED_SHORT, 0);

        GLES20.glDisable(GLES20.GL_BLEND);

        // Runs after the face is composited, so the native filter also affects the replaced face.
        if(mNativeFilter != 0) {
            renderer.processWithFilter(mNativeFilter);
        }
    }
}
