package floating;

/**
 * The floating window the PK player manager holds while the room plays on outside its page (FloatingViewHolder).
 */
public interface FloatingView {
}
