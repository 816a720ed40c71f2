/*
 * Picks one of two fragment shaders for a single GL program on each draw, from the fade and radius
 * fields, and recompiles the program only when that choice differs from the previous draw. The
 * fallbackActive flag records which shader the current program was built from, so draw deletes and
 * reinitialises it just on a switch before setting the viewport and framebuffer and calling the
 * parent draw.
 */
package app.gl;

import android.opengl.GLES20;

import app.lang.KeyCombiner;

import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShaderToggleFilter extends GlProgram {

    /**
     * Built once in the static block and reused whenever the fallback branch rebuilds the program.
     */
    public static final String fallbackShader;

    public int offsetUniform;
    public int boundsUniform;
    public int fadeUniform;
    public float[] offset = new float[2];

    public float[] bounds = new float[4];

    /**
     * -1.0f marks fade and both radii as unset; draw compares against exactly this value.
     */
    public float fadeAmount = -1.0f;

    public float radiusX = -1.0f;

    public float radiusY = -1.0f;

    /**
     * Set after each draw to which shader it used, so the next draw knows whether a rebuild is
     * needed.
     */
    public AtomicBoolean fallbackActive = new AtomicBoolean(false);


    static {
        KeyCombiner.combine("", "");
        fallbackShader = KeyCombiner.combine("",
                "");
    }

    public ShaderToggleFilter() {
        super(KeyCombiner.combine("",
                        ""),
                KeyCombiner.combine("",
                        ""));
    }

    @Override // app.gl.GlProgram
    public void draw(int textureInId, int textureOutId,
                     FloatBuffer fBufVertices, FloatBuffer fBufCoords) {

        // the fallback shader is used unless no fade is set and a radius is missing
        boolean toggle = !(fadeAmount == -1.0f
                && (radiusY == -1.0f || radiusX == -1.0f));

        if(toggle) {
            if(!fallbackActive.get()) {
                this.initialized = false;
                //remove current program via id
                GLES20.glDeleteProgram(this.programId);
                //set fragment shader to use
                this.fragmentShader = fallbackShader;
                //initialize program using new fragment shader
                this.init();
            }
            //set viewport to the output resolution
            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, textureInId);
            super.draw(textureInId, textureOutId, fBufVertices, fBufCoords);
            this.fallbackActive.set(true);
            return;
        }

        // Rebuilding only after a fallback draw avoids recompiling the default program every
        // frame.
        if (this.fallbackActive.get()) {
            String defaultShader = KeyCombiner.combine("",
                    "");
            this.initialized = false;
            GLES20.glDeleteProgram(this.programId);
            this.fragmentShader = defaultShader;
            this.init();
        }
        GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, textureInId);
        super.draw(textureInId, textureOutId, fBufVertices, fBufCoords);
        this.fallbackActive.set(false);
    }
}
