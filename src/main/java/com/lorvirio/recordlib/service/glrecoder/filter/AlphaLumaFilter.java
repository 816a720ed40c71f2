package com.lorvirio.recordlib.service.glrecoder.filter;

/**
 * Cuts the frame out by a mask: {@link #apply(int, int)} draws the first texture with the luminance of the
 * second one (a GL_LUMINANCE mask, placed by {@link #setMatrix}) as its alpha.
 */
public class AlphaLumaFilter extends MixFilter {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 secondCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D secondTexture;\n" +
            "void main()\n" +
            "{\n" +
            "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float alpha = texture2D(secondTexture, secondCoordinate).r;\n" +
            "    gl_FragColor = vec4(base.rgb, alpha);\n" +
            "}";

    public AlphaLumaFilter() {
        super(FRAGMENT_SHADER);
    }
}
