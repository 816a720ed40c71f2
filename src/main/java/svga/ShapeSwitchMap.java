/*
 * Lookup tables that map the ordinals of three svgaplayer proto enums (ShapeType, LineCap and
 * LineJoin) to case numbers that start at 1, so a switch over one of these enums can branch on a
 * plain int. Each array is sized from the enum's values().length. Any constant not assigned here
 * keeps the default 0, which matches no case and falls through to default.
 */
package svga;

import com.opensource.svgaplayer.proto.ShapeEntity;

public final class ShapeSwitchMap {
    /**
     * Indexed by ordinal, so reordering the enum changes only which slot is written, not the
     * number read back: RECT always maps to 2.
     */
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeType = new int[ShapeEntity.ShapeType.values().length];
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap;
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin;

    static {
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeType[ShapeEntity.ShapeType.SHAPE.ordinal()] = 1;
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeType[ShapeEntity.ShapeType.RECT.ordinal()] = 2;
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeType[ShapeEntity.ShapeType.ELLIPSE.ordinal()] = 3;
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeType[ShapeEntity.ShapeType.KEEP.ordinal()] = 4;
        // The LineCap and LineJoin tables are created inside the static block, after the ShapeType
        // entries. All three are complete once class initialisation finishes, before any reader
        // can reach them.
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap = new int[ShapeEntity.ShapeStyle.LineCap.values().length];
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap[ShapeEntity.ShapeStyle.LineCap.LineCap_BUTT.ordinal()] = 1;
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap[ShapeEntity.ShapeStyle.LineCap.LineCap_ROUND.ordinal()] = 2;
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap[ShapeEntity.ShapeStyle.LineCap.LineCap_SQUARE.ordinal()] = 3;
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin = new int[ShapeEntity.ShapeStyle.LineJoin.values().length];
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin[ShapeEntity.ShapeStyle.LineJoin.LineJoin_BEVEL.ordinal()] = 1;
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin[ShapeEntity.ShapeStyle.LineJoin.LineJoin_MITER.ordinal()] = 2;
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin[ShapeEntity.ShapeStyle.LineJoin.LineJoin_ROUND.ordinal()] = 3;
    }
}
