package beauty;

/** The beauty levels LiveRoomActivity sets from the remote config on a device of level 3. */
public class BeautyParams {
    public static float beautyWhite;
    public static float beautySmooth;
    public static float beautyRosy;
    public static float beautySlim;
}
