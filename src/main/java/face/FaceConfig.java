package face;

/** The face effect settings handed to MiroVan.PayService.createOrderRequest with the sticker view it builds. */
public class FaceConfig {
}
