package boost;

/**
 * The live room's boost part as the room fragment holds it (LiveRoomFragment2.boostControl); the vcall apply
 * page casts it to com.hl.live.boost.uplive.BoostManager, the implementation, to ask before a boosted call.
 */
public interface BoostController {
}
