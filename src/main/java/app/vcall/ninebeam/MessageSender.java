package app.vcall.ninebeam;

import java.util.ArrayList;
import java.util.List;

// Seat index mapping of the nine-seat room: the server's layout keeps the host seat at HOST_INDEX,
// the presenter's seat list moves it to the room's selfIndex (see NineBeamVcallPresenter.attachView).
public class MessageSender {
    public static final int HOST_INDEX = 4;

    // server index of each list position
    private static List<Integer> serverOrder(List<?> seatList, int selfIndex) {
        int size = seatList == null ? 0 : seatList.size();
        List<Integer> order = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            order.add(i);
        }
        if (size > HOST_INDEX && selfIndex >= 0 && selfIndex < size) {
            order.add(selfIndex, order.remove(HOST_INDEX));
        }
        return order;
    }

    // list position -> the server's seat index (for requests)
    public static int computeMovedIndex(int position, List<?> seatList, int selfIndex) {
        List<Integer> order = serverOrder(seatList, selfIndex);
        return position >= 0 && position < order.size() ? order.get(position) : position;
    }

    // the server's seat index (from messages) -> list position
    public static int resolveSeatIndex(int index, List<?> seatList, int selfIndex) {
        int position = serverOrder(seatList, selfIndex).indexOf(index);
        return position != -1 ? position : index;
    }
}
