package app.outcome;

import concurrent.CardActionListener;

public interface ReceiveChannel<E> extends CardActionListener<E> {

}
