package com.lorvirio.recordlib.service.glrecoder.filter;

/** The plain stage (no filter chosen): it draws the picture as it is. */
public class h_2 extends BaseImageFilter {

    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    public h_2() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
