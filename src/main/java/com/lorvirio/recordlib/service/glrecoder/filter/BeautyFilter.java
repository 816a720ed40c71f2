/*
 * Skin-smoothing and tone filter for OpenGL ES 2.0. A pass-through vertex shader feeds a fragment
 * shader that blurs the green channel with an edge-aware 21-tap kernel. The shader turns the
 * high-pass remainder into a contrast-boosted mask and lightens the colour against it. It then
 * applies optional fair, rosy and pink tints. The Java side only wires uniforms: onInit looks up
 * five uniform locations after the base class has built the program. onOutputSizeChanged then
 * uploads the frame size and the four public level fields, so onInit must run before it.
 */
package com.lorvirio.recordlib.service.glrecoder.filter;

import android.opengl.GLES20;

/**
 * The GLSL lives in two constants passed to BaseImageFilter. The blur's weight total is at least
 * the centre's 0.2 and at most 0.2 + 12 * 0.08 + 8 * 0.1 = 1.96, so normalising the blurred sum
 * never divides by zero.
 */
public class BeautyFilter extends BaseImageFilter {
    /**
     * Each fragment reads its own texel and 20 neighbours. Twelve sit on an outer ring up to 10
     * steps of 2/imageSize away with base weight 0.08, eight on an inner ring up to 6 steps of
     * 1.6/imageSize away with weight 0.1, and the centre weighs 0.2. Only green is blurred, and
     * each neighbour's weight is scaled by 1 - min(|g_centre - g_neighbour| * 3.6, 1), so
     * neighbours differing by about 0.28 or more drop out and edges stay sharp. Example: centre
     * 0.5 and neighbour 0.6 give 0.08 * (1 - 0.36) = 0.0512.
     */
    private static final String BSF_FRAGMENT_SHADER = "" +
    "precision highp float;\n"	+
    "varying highp vec2 textureCoordinate;\n"	+
    "uniform sampler2D inputImageTexture;\n"	+
    "uniform vec2 imageSize;\n"	+
    "uniform mediump float smooth ;\n"	+
    "uniform float rosy;\n"	+
    "uniform float fair;\n"	+
    "uniform float pink;\n"	+
    "const vec3 lumCoeff = vec3(0.2125, 0.7154, 0.0721);\n"	+
    "const vec3 rggCoeff = vec3(0.299, 0.587, 0.114);\n"	+
    "#define BlendSoftLightf(base, blend) ((blend < 0.5) ? (2.0 * base * blend + base * base * (1.0 - 2.0 * blend)) : (sqrt(base) * (2.0 * blend - 1.0) + 2.0 * base * (1.0 - blend)))\n"	+
    "#define BlendScreenf(base, blend) (1.0 - ((1.0 - base) * (1.0 - blend)))\n"	+
    "#define Blend(base, blend, funcf) vec3(funcf(base.r, blend.r), funcf(base.g, blend.g), funcf(base.b, blend.b))\n"	+
    "#define BlendSoftLight(base, blend) Blend(base, blend, BlendSoftLightf)\n"	+
    "#define BlendScreen(base, blend) Blend(base, blend, BlendScreenf)\n"	+
    "vec3 Skinfair(vec3 inputColor, float fWhite)\n"	+
    "{\n"	+
    "vec3 outputColor = inputColor.rgb;\n"	+
    " outputColor = BlendScreen(outputColor, inputColor.rgb);\n"	+
    "float fAlpha = dot(rggCoeff, inputColor.rgb);\n"	+
    "outputColor = mix(inputColor.rgb, outputColor, fWhite * fAlpha);\n"	+
    " return outputColor;\n"	+
    "}\n"	+
    "vec3 Skinpink(vec3 inputColor, float fPink)\n"	+
    "{\n"	+
    "vec3 pinkColor = vec3(0.705, 0.784, 0.882);\n"	+
    " vec3 outputColor = inputColor.rgb;\n"	+
    "outputColor = BlendSoftLight(outputColor, pinkColor);\n"	+
    "float fAlpha = dot(rggCoeff, inputColor.rgb);\n"	+
    "outputColor = mix(inputColor.rgb, outputColor, fPink * fAlpha);\n"	+
    "return outputColor;\n"	+
    "}\n"	+
    "vec3 Skinrosy(vec3 inputColor, float fRed)\n"	+
    "{\n"	+
    "vec3 outputColor;\n"	+
    "outputColor = BlendScreen(inputColor, inputColor.rgb);\n"	+
    "outputColor = mix(inputColor, outputColor, 0.2 * fRed);\n"	+
    "float gray = dot(outputColor, rggCoeff);\n"	+
    "outputColor = mix(vec3(gray), outputColor, 1.0 + fRed);\n"	+
    "inputColor = outputColor;\n"	+
    "vec3 clearColor = mix(inputColor.rgg, inputColor, 0.5);\n"	+
    "float fAlpha = dot(clearColor, rggCoeff);\n"	+
    "outputColor = BlendSoftLight(clearColor, vec3(1.0));\n"	+
    "outputColor = mix(clearColor, outputColor, fAlpha);\n"	+
    "outputColor = mix(inputColor.rgb, outputColor, fRed * fAlpha);\n"	+
    "return outputColor;\n"	+
    "}\n"	+
    "void main ()\n"	+
    "{\n"	+
    "lowp vec3 smoothColor_1;\n"	+
    "lowp float gaussianWeight_2;\n"	+
    "lowp float sample_3;\n"	+
    "lowp float sum_4;\n"	+
    "lowp float gaussianWeightTotal_5;\n"	+
    "float mul_y_6;\n"	+
    "float mul_x_7;\n"	+
    "float tmpvar_8;\n"	+
    "tmpvar_8 = (2.0 / imageSize.x);\n"	+
    "float tmpvar_9;\n"	+
    "tmpvar_9 = (2.0 / imageSize.y);\n"	+
    "vec2 tmpvar_10;\n"	+
    "tmpvar_10.x = 0.0;\n"	+
    "tmpvar_10.y = (-10.0 * tmpvar_9);\n"	+
    "vec2 tmpvar_11;\n"	+
    "tmpvar_11.x = (5.0 * tmpvar_8);\n"	+
    "tmpvar_11.y = (-8.0 * tmpvar_9);\n"	+
    "vec2 tmpvar_12;\n"	+
    "tmpvar_12.x = (8.0 * tmpvar_8);\n"	+
    "tmpvar_12.y = (-5.0 * tmpvar_9);\n"	+
    "vec2 tmpvar_13;\n"	+
    "tmpvar_13.x = (10.0 * tmpvar_8);\n"	+
    "tmpvar_13.y = 0.0;\n"	+
    "vec2 tmpvar_14;\n"	+
    "tmpvar_14.x = (8.0 * tmpvar_8);\n"	+
    "tmpvar_14.y = (5.0 * tmpvar_9);\n"	+
    "vec2 tmpvar_15;\n"	+
    "tmpvar_15.x = (5.0 * tmpvar_8);\n"	+
    "tmpvar_15.y = (8.0 * tmpvar_9);\n"	+
    "vec2 tmpvar_16;\n"	+
    "tmpvar_16.x = 0.0;\n"	+
    "tmpvar_16.y = (10.0 * tmpvar_9);\n"	+
    "vec2 tmpvar_17;\n"	+
    "tmpvar_17.x = (-5.0 * tmpvar_8);\n"	+
    "tmpvar_17.y = (8.0 * tmpvar_9);\n"	+
    "vec2 tmpvar_18;\n"	+
    "tmpvar_18.x = (-8.0 * tmpvar_8);\n"	+
    "tmpvar_18.y = (5.0 * tmpvar_9);\n"	+
    "vec2 tmpvar_19;\n"	+
    "tmpvar_19.x = (-10.0 * tmpvar_8);\n"	+
    "tmpvar_19.y = 0.0;\n"	+
    "vec2 tmpvar_20;\n"	+
    "tmpvar_20.x = (-8.0 * tmpvar_8);\n"	+
    "tmpvar_20.y = (-5.0 * tmpvar_9);\n"	+
    "vec2 tmpvar_21;\n"	+
    "tmpvar_21.x = (-5.0 * tmpvar_8);\n"	+
    "tmpvar_21.y = (-8.0 * tmpvar_9);\n"	+
    "mul_x_7 = (1.6 / imageSize.x);\n"	+
    "mul_y_6 = (1.6 / imageSize.y);\n"	+
    "vec2 tmpvar_22;\n"	+
    "tmpvar_22.x = 0.0;\n"	+
    "tmpvar_22.y = (-6.0 * mul_y_6);\n"	+
    "vec2 tmpvar_23;\n"	+
    "tmpvar_23.x = (-4.0 * mul_x_7);\n"	+
    "tmpvar_23.y = (-4.0 * mul_y_6);\n"	+
    "vec2 tmpvar_24;\n"	+
    "tmpvar_24.x = (-6.0 * mul_x_7);\n"	+
    "tmpvar_24.y = 0.0;\n"	+
    "vec2 tmpvar_25;\n"	+
    "tmpvar_25.x = (-4.0 * mul_x_7);\n"	+
    "tmpvar_25.y = (4.0 * mul_y_6);\n"	+
    "vec2 tmpvar_26;\n"	+
    "tmpvar_26.x = 0.0;\n"	+
    "tmpvar_26.y = (6.0 * mul_y_6);\n"	+
    "vec2 tmpvar_27;\n"	+
    "tmpvar_27.x = (4.0 * mul_x_7);\n"	+
    "tmpvar_27.y = (4.0 * mul_y_6);\n"	+
    "vec2 tmpvar_28;\n"	+
    "tmpvar_28.x = (6.0 * mul_x_7);\n"	+
    "tmpvar_28.y = 0.0;\n"	+
    "vec2 tmpvar_29;\n"	+
    "tmpvar_29.x = (4.0 * mul_x_7);\n"	+
    "tmpvar_29.y = (-4.0 * mul_y_6);\n"	+
    "lowp vec4 tmpvar_30;\n"	+
    "tmpvar_30 = texture2D (inputImageTexture, textureCoordinate);\n"	+
    "sum_4 = (tmpvar_30.y * 0.2);\n"	+
    "lowp vec4 tmpvar_31;\n"	+
    "tmpvar_31 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_10));\n"	+
    "gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_31.y)) * 3.6), 1.0)));\n"	+
    "gaussianWeightTotal_5 = (0.2 + gaussianWeight_2);\n"	+
    "sum_4 = (sum_4 + (tmpvar_31.y * gaussianWeight_2));\n"	+
    "lowp vec4 tmpvar_32;\n"	+
    "tmpvar_32 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_11));\n"	+
    " gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_32.y)) * 3.6), 1.0)));\n"	+
    "gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    " sum_4 = (sum_4 + (tmpvar_32.y * gaussianWeight_2));\n"	+
    "lowp vec4 tmpvar_33;\n"	+
    "tmpvar_33 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_12));\n"	+
    "gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_33.y)) * 3.6), 1.0)));\n"	+
    "gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "sum_4 = (sum_4 + (tmpvar_33.y * gaussianWeight_2));\n"	+
    "lowp vec4 tmpvar_34;\n"	+
    "tmpvar_34 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_13));\n"	+
    "gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_34.y)) * 3.6), 1.0)));\n"	+
    "gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "sum_4 = (sum_4 + (tmpvar_34.y * gaussianWeight_2));\n"	+
    "lowp vec4 tmpvar_35;\n"	+
    " tmpvar_35 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_14));\n"	+
    " gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_35.y)) * 3.6), 1.0)));\n"	+
    " gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    " sum_4 = (sum_4 + (tmpvar_35.y * gaussianWeight_2));\n"	+
    "lowp vec4 tmpvar_36;\n"	+
    "tmpvar_36 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_15));\n"	+
    "gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_36.y)) * 3.6), 1.0)));\n"	+
    "gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "sum_4 = (sum_4 + (tmpvar_36.y * gaussianWeight_2));\n"	+
    "lowp vec4 tmpvar_37;\n"	+
    "tmpvar_37 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_16));\n"	+
    "gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_37.y)) * 3.6), 1.0)));\n"	+
    "gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    " sum_4 = (sum_4 + (tmpvar_37.y * gaussianWeight_2));\n"	+
    "lowp vec4 tmpvar_38;\n"	+
    "tmpvar_38 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_17));\n"	+
    "gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_38.y)) * 3.6), 1.0)));\n"	+
    " gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "sum_4 = (sum_4 + (tmpvar_38.y * gaussianWeight_2));\n"	+
    " lowp vec4 tmpvar_39;\n"	+
    "tmpvar_39 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_18));\n"	+
    "gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_39.y)) * 3.6), 1.0)));\n"	+
    " gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "  sum_4 = (sum_4 + (tmpvar_39.y * gaussianWeight_2));\n"	+
    "  lowp vec4 tmpvar_40;\n"	+
    " tmpvar_40 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_19));\n"	+
    " gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_40.y)) * 3.6), 1.0)));\n"	+
    "  gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "  sum_4 = (sum_4 + (tmpvar_40.y * gaussianWeight_2));\n"	+
    " lowp vec4 tmpvar_41;\n"	+
    "  tmpvar_41 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_20));\n"	+
    "  gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_41.y)) * 3.6), 1.0)));\n"	+
    "  gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "  sum_4 = (sum_4 + (tmpvar_41.y * gaussianWeight_2));\n"	+
    " lowp vec4 tmpvar_42;\n"	+
    " tmpvar_42 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_21));\n"	+
    "  gaussianWeight_2 = (0.08 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_42.y)) * 3.6), 1.0)));\n"	+
    "  gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "  sum_4 = (sum_4 + (tmpvar_42.y * gaussianWeight_2));\n"	+
    " lowp vec4 tmpvar_43;\n"	+
    " tmpvar_43 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_22));\n"	+
    " gaussianWeight_2 = (0.1 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_43.y)) * 3.6), 1.0)));\n"	+
    "  gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    " sum_4 = (sum_4 + (tmpvar_43.y * gaussianWeight_2));\n"	+
    "  lowp vec4 tmpvar_44;\n"	+
    "  tmpvar_44 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_23));\n"	+
    "   gaussianWeight_2 = (0.1 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_44.y)) * 3.6), 1.0)));\n"	+
    "   gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "  sum_4 = (sum_4 + (tmpvar_44.y * gaussianWeight_2));\n"	+
    " lowp vec4 tmpvar_45;\n"	+
    "  tmpvar_45 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_24));\n"	+
    "gaussianWeight_2 = (0.1 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_45.y)) * 3.6), 1.0)));\n"	+
    "gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "sum_4 = (sum_4 + (tmpvar_45.y * gaussianWeight_2));\n"	+
    "lowp vec4 tmpvar_46;\n"	+
    "tmpvar_46 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_25));\n"	+
    "gaussianWeight_2 = (0.1 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_46.y)) * 3.6), 1.0)));\n"	+
    "gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "sum_4 = (sum_4 + (tmpvar_46.y * gaussianWeight_2));\n"	+
    "lowp vec4 tmpvar_47;\n"	+
    " tmpvar_47 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_26));\n"	+
    "gaussianWeight_2 = (0.1 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_47.y)) * 3.6), 1.0)));\n"	+
    "gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    " sum_4 = (sum_4 + (tmpvar_47.y * gaussianWeight_2));\n"	+
    " lowp vec4 tmpvar_48;\n"	+
    " tmpvar_48 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_27));\n"	+
    " gaussianWeight_2 = (0.1 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_48.y)) * 3.6), 1.0)));\n"	+
    " gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    " sum_4 = (sum_4 + (tmpvar_48.y * gaussianWeight_2));\n"	+
    "lowp vec4 tmpvar_49;\n"	+
    " tmpvar_49 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_28));\n"	+
    "gaussianWeight_2 = (0.1 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_49.y)) * 3.6), 1.0)));\n"	+
    "gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    " sum_4 = (sum_4 + (tmpvar_49.y * gaussianWeight_2));\n"	+
    " lowp vec4 tmpvar_50;\n"	+
    " tmpvar_50 = texture2D (inputImageTexture, (textureCoordinate + tmpvar_29));\n"	+
    "gaussianWeight_2 = (0.1 * (1.0 - min ((abs((tmpvar_30.y - tmpvar_50.y)) * 3.6), 1.0)));\n"	+
    "gaussianWeightTotal_5 = (gaussianWeightTotal_5 + gaussianWeight_2);\n"	+
    "sum_4 = (sum_4 + (tmpvar_50.y * gaussianWeight_2));\n"	+
    " sum_4 = (sum_4 / gaussianWeightTotal_5);\n"	+
    " sample_3 = ((tmpvar_30.y - sum_4) + 0.5);\n"	+
    "if ((sample_3 <= 0.5)) {\n"	+
    "    sample_3 = ((sample_3 * sample_3) * 2.0);\n"	+
    " } else {\n"	+
    "  sample_3 = (1.0 - (((1.0 - sample_3) * (1.0 - sample_3)) * 2.0));\n"	+
    " };\n"	+
    " if ((sample_3 <= 0.5)) {\n"	+
    " sample_3 = ((sample_3 * sample_3) * 2.0);\n"	+
    "  } else {\n"	+
    "  sample_3 = (1.0 - (((1.0 - sample_3) * (1.0 - sample_3)) * 2.0));\n"	+
    "  };\n"	+
    "  if ((sample_3 <= 0.5)) {\n"	+
    "     sample_3 = ((sample_3 * sample_3) * 2.0);\n"	+
    " } else {\n"	+
    "   sample_3 = (1.0 - (((1.0 - sample_3) * (1.0 - sample_3)) * 2.0));\n"	+
    " };\n"	+
    " if ((sample_3 <= 0.5)) {\n"	+
    " sample_3 = ((sample_3 * sample_3) * 2.0);\n"	+
    " } else {\n"	+
    " sample_3 = (1.0 - (((1.0 - sample_3) * (1.0 - sample_3)) * 2.0));\n"	+
    "};\n"	+
    " if ((sample_3 <= 0.5)) {\n"	+
    "   sample_3 = ((sample_3 * sample_3) * 2.0);\n"	+
    " } else {\n"	+
    "    sample_3 = (1.0 - (((1.0 - sample_3) * (1.0 - sample_3)) * 2.0));\n"	+
    "};\n"	+
    " lowp float tmpvar_51;\n"	+
    " tmpvar_51 = (1.0 + (pow (sum_4, 0.3) * 0.09));\n"	+
    " lowp vec3 tmpvar_52;\n"	+
    " tmpvar_52 = mix (tmpvar_30.xyz, mix (tmpvar_30.xyz, clamp ( ((tmpvar_30.xyz * tmpvar_51) - (vec3(sample_3) * (tmpvar_51 - 1.0))), vec3(0.0, 0.0, 0.0), vec3(1.0, 1.0, 1.0)), pow (tmpvar_30.y, 0.33)), pow (tmpvar_30.y, 0.39));\n"	+
    "  mediump vec3 tmpvar_53;\n"	+
    " tmpvar_53 = mix (tmpvar_30.xyz, tmpvar_52, smooth);\n"	+
    " smoothColor_1 = tmpvar_53;\n"	+
    "lowp vec4 tmpvar_54;\n"	+
    "tmpvar_54.w = 1.0;\n"	+
    "tmpvar_54.xyz = pow (smoothColor_1, vec3(0.96, 0.96, 0.96));\n"	+
    "vec4 vSoftColor = tmpvar_54;\n"	+
    "vSoftColor.a = 1.0;\n"	+
    "if(fair != 0.0)\n"	+
    "{\n"	+
    "    vSoftColor.rgb = Skinfair(vSoftColor.rgb, fair);\n"	+
    "   vSoftColor.rgb = clamp(vSoftColor.rgb, 0.0, 1.0);\n"	+
    " }\n"	+
    "if (rosy != 0.0)\n"	+
    "{\n"	+
    "   vSoftColor.rgb = Skinrosy(vSoftColor.rgb, rosy);\n"	+
    "    vSoftColor.rgb = clamp(vSoftColor.rgb, 0.0, 1.0);\n"	+
    " }\n"	+
    " if (pink != 0.0)\n"	+
    " {\n"	+
    "     vSoftColor.rgb = Skinpink(vSoftColor.rgb, pink);\n"	+
    "     vSoftColor.rgb = clamp(vSoftColor.rgb, 0.0, 1.0);\n"	+
    "  }\n"	+
    "  gl_FragColor = vSoftColor;\n"	+
    "  }\n"	;
	/**
	 * Position goes straight to gl_Position with no matrix, so vertices must already be in clip
	 * space. The xy of inputTextureCoordinate is forwarded as textureCoordinate for the fragment
	 * stage.
	 */
	private static final String BSF_VERTEX_SHADER =
    "" +
    		"attribute vec4 position;\n" +
    		"attribute vec4 inputTextureCoordinate;\n" +
    		" \n" +
    		"varying vec2 textureCoordinate;\n" +
    		" \n" +
    		"void main()\n" +
    		"{\n" +
    		"    gl_Position = position;\n" +
    		"    textureCoordinate = inputTextureCoordinate.xy;\n" +
    		"}";

    /**
     * The shader divides 2.0 and 1.6 by each component of imageSize to turn pixel offsets into
     * texture-coordinate steps. For a 720-wide frame the outer ring reaches 10 * 2 / 720, about
     * 0.028 of the width.
     */
    public int imageSizeLocation;
    /**
     * Filled in onInit; before that they hold the int default 0.
     */
    public int pinkLocation, fairLocation, rosyLocation, smoothLocation;
    /**
     * Strength of Skinpink, a soft-light blend toward the fixed colour (0.705, 0.784, 0.882). It
     * is mixed in by pink times the weighted sum (0.299, 0.587, 0.114) of the input, so darker
     * pixels are tinted less. At 0.0 the shader skips it; it runs last, after fair and rosy, and
     * its result is clamped to 0..1.
     */
    public float pinkLevel = 0.3f;
    /**
     * Strength of Skinfair, which screen-blends the colour with itself as 1 - (1 - c)^2 and mixes
     * that in by fair times the weighted sum. Example: c = 0.5 screens to 0.75, and with fair 0.3
     * and weighted sum 0.5 the factor is 0.15, giving 0.5 + 0.15 * 0.25 = 0.5375. Zero skips it;
     * it runs first.
     */
    public float fairLevel = 0.3f;
    /**
     * Strength of Skinrosy. It applies a screen blend at 0.2 * rosy, then extrapolates away from
     * grey by 1 + rosy (1.3 at the default). Next it soft-lights toward white a copy whose blue is
     * pulled halfway to green, mixing that back by rosy times the weighted sum. Zero skips it; it
     * runs between fair and pink.
     */
    public float rosyLevel = 0.3f;
    /**
     * Mix weight of the smoothed colour against the original texel: 0.0 keeps the input and 1.0
     * uses full smoothing. The mask is centre green minus blurred green plus 0.5, pushed five
     * times through x <= 0.5 ? 2x^2 : 1 - 2(1 - x)^2. The value 0.5 stays fixed, while 0.6 grows
     * to 0.68, then 0.7952 and onward.
     */
    public float smoothLevel = 0.3f;

    /**
     * Uniform locations are not known yet; onInit resolves them.
     */
    public BeautyFilter() {
    	super(BSF_VERTEX_SHADER, BSF_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        // Runs first so programId refers to the built program when the lookups below query it.
        super.onInit();
        // Each name must match a uniform in the fragment shader exactly; under OpenGL ES an
        // inactive name yields -1, and uploads to -1 are ignored.
        imageSizeLocation = GLES20.glGetUniformLocation(programId, "imageSize");
        pinkLocation = GLES20.glGetUniformLocation(programId, "pink");
        fairLocation = GLES20.glGetUniformLocation(programId, "fair");
        rosyLocation = GLES20.glGetUniformLocation(programId, "rosy");
        // smooth is declared mediump in the shader, while the other levels use the highp default.
        smoothLocation = GLES20.glGetUniformLocation(programId, "smooth");
    }

    /**
     * Holds the only uniform uploads in this class, so changing a level field takes effect only on
     * the next call. The location fields must already be filled by onInit.
     */
    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        // Width and height are in pixels to match the shader's pixel-step arithmetic; a zero
        // component would make those steps infinite.
        runOnDraw(new UniformVec2Task(this, imageSizeLocation, new float[]{
                (float) width,
                (float) height}));
        // Upload order here has no effect on the image, because the shader applies fair, rosy and
        // pink in its own fixed order.
        setFloat(pinkLocation, pinkLevel);
        setFloat(fairLocation, fairLevel);
        setFloat(rosyLocation, rosyLevel);
        // In the shader the candidate is clamp(c * k - mask * (k - 1)) with k = 1 + blurred^0.3 *
        // 0.09. It is blended in by pow(g, 0.33) and then pow(g, 0.39), mixed by smooth and raised
        // to 0.96. Example: c = 0.8, blurred 1 and mask 0.5 give k = 1.09 and 0.872 - 0.045 =
        // 0.827.
        setFloat(smoothLocation, smoothLevel);
    }
}
