/*
 * Builds an OpenGL ES 2.0 program that draws a shape in one flat colour. Type 1 compiles the
 * inline shaders and looks up the aPosition attribute and the uMVPMatrix and uColor uniforms,
 * throwing if no program id comes back. Other types run no GL calls and keep all handles at 0.
 * Type 1 needs a current GL context on the calling thread. The setters clamp values to 0..100,
 * toJson writes the four handles under decoded keys, and toString has its own format only for type
 * 0.
 */
package gl.filter;

import android.opengl.GLES20;

import org.json.JSONException;
import org.json.JSONObject;

import glutil.GlShaders;
import util.strings.StringDecoder;

public class GlShaderProgram {

    /**
     * The fields are public, so direct writes skip the clamping that the setters apply.
     */
    public int programId ;
    public int positionLocation ;
    public int mvpLocation ;
    public int colorLocation ;

    /**
     * Selects the constructor branch and the toString format; only 1 and 0 have branches.
     */
    public final int type;

    // GLSL源代码
    private final String FULL_VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;" +     // MVP（模型-视图-投影）矩阵
                    "attribute vec4 aPosition;" +    // 顶点位置
                    "void main() {" +
                    "    gl_Position = uMVPMatrix * aPosition;" +
                    "}";

    /**
     * Every fragment gets uColor, at medium float precision.
     */
    private final String FULL_FRAGMENT_SHADER =
            "precision mediump float;" +
                    "uniform vec4 uColor;" +         // 形状颜色
                    "void main() {" +
                    "    gl_FragColor = uColor;" +
                    "}";

    public String toJson() {
        JSONObject json = new JSONObject();
        // A failed put is logged and the remaining keys are skipped, but the partial object is
        // still returned.
        try {
            json.put(StringDecoder.decode("", ""), programId);
            json.put(StringDecoder.decode("", ""), colorLocation);
            json.put(StringDecoder.decode("", ""), mvpLocation);
            json.put(StringDecoder.decode("", ""), positionLocation);
        } catch(JSONException jex){
            jex.printStackTrace();
        }

        return json.toString();
    }

    public void setPositionLocation(int positionLocation) {
        // Example: 150 becomes 100, -1 becomes 0, and 42 stays 42. The other setters clamp the
        // same way.
        if (positionLocation > 100){
            this.positionLocation = 100;
        }else if (positionLocation < 0) {
            this.positionLocation = 0;
        }else {
            this.positionLocation = positionLocation;
        }
    }

    public void setColorLocation(int colorLocation) {
        if (colorLocation > 100){
            this.colorLocation = 100;
        }else if (colorLocation < 0) {
            this.colorLocation = 0;
        }else {
            this.colorLocation = colorLocation;
        }
    }

    public void setProgramId(int programId) {
        if (programId > 100){
            this.programId = 100;
        }else if (programId < 0) {
            this.programId = 0;
        }else {
            this.programId = programId;
        }
    }

    public void setMvpLocation(int mvpLocation) {
        if (mvpLocation > 100){
            this.mvpLocation = 100;
        }else if (mvpLocation < 0) {
            this.mvpLocation = 0;
        }else {
            this.mvpLocation = mvpLocation;
        }
    }

    public GlShaderProgram(int type) {
        this.type = type;
        switch (type){
            case 1:
                // 负责绘制形状本身以及对形状进行旋转和移动
                programId = -1;
                colorLocation = -1;
                mvpLocation = -1;
                positionLocation = -1;

                programId = GlShaders.createProgram(FULL_VERTEX_SHADER, FULL_FRAGMENT_SHADER);
                // An id of 0 or less means creation failed, so the constructor throws instead of
                // keeping an unusable object.
                if (programId <= 0) {
                    throw new RuntimeException("Unable to create program");
                }

                // The lookups come after linking, because GL attribute and uniform locations exist
                // only on a linked program.
                positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
                GlShaders.checkLocation(positionLocation, "aPosition");
                mvpLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
                GlShaders.checkLocation(mvpLocation, "uMVPMatrix");
                colorLocation = GLES20.glGetUniformLocation(programId, "uColor");
                GlShaders.checkLocation(colorLocation, "uColor");
        }
    }

    @Override
    public String toString() {
        switch (type) {
            // Type 0 objects built by this constructor have all handles at 0 unless set later.
            // Other types fall back to Object.toString.
            case 0:
                StringBuilder chunk0 = new StringBuilder();
                chunk0.append(StringDecoder.decode("", ""));
                chunk0.append(programId);
                chunk0.append(StringDecoder.decode("", ""));
                chunk0.append(colorLocation);
                chunk0.append(StringDecoder.decode("", ""));
                chunk0.append(mvpLocation);
                chunk0.append(StringDecoder.decode("", ""));
                chunk0.append(positionLocation);
                // Closes the text with a brace after the last value.
                chunk0.append("}");
                return chunk0.toString();
        }
        return super.toString();
    }
}
