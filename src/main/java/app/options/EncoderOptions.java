package app.options;

/**
 * The options an encoder is made with (app.utils.AppHelper's second constructor takes them); the encoder reads none of them.
 */
public class EncoderOptions {
}
