package app.chat6;

import app.core2.LetterDataBridge;

/**
 * The controller that {@link StateHolder#getInstance()} holds by default: the letter data bridge, through which
 * the screens' {@link ControllerView} calls reach the letter data controller and the message sender.
 */
public class DefaultState extends LetterDataBridge {
}
