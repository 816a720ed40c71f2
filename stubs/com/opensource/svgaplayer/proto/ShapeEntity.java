/*
 * Stand-in for the animation player's shape record (of its file format): the kinds of shape and
 * the line caps and joins of a shape's style.
 */
package com.opensource.svgaplayer.proto;

public final class ShapeEntity {
    private ShapeEntity() {
    }

    public enum ShapeType {
        SHAPE,
        RECT,
        ELLIPSE,
        KEEP
    }

    public static final class ShapeStyle {
        private ShapeStyle() {
        }

        public enum LineCap {
            LineCap_BUTT,
            LineCap_ROUND,
            LineCap_SQUARE
        }

        public enum LineJoin {
            LineJoin_MITER,
            LineJoin_ROUND,
            LineJoin_BEVEL
        }
    }
}
