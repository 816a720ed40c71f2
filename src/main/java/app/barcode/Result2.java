package app.barcode;

import com.sobot.chat.widget.zxing.BarcodeFormat;
import com.sobot.chat.widget.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

/**
 * <p>Encapsulates the result of decoding a barcode within an image.</p>
 */
public final class Result2 {

  public final String text;
  public final byte[] rawBytes;
  public Map<ResultMetadataType,Object> resultMetadata;

  public Result2(String text,
                byte[] rawBytes,
                ResultPoint2[] resultPoints,
                BarcodeFormat format) {
    System.currentTimeMillis();
    this.text = text;
    this.rawBytes = rawBytes;
    this.resultMetadata = null;
  }

  /**
   * Put a key/value pair into a metadata Map.  If the Map is null, it is created and the pair
   * is inserted.  If the map is not null, then the pair in inserted, replacing the previous
   * value for the key, if present.
   *
   * @param type the key for the value in the metadata Map
   * @param value the value to add to the metadata Map
   */
  public void putMetadata(ResultMetadataType type, Object value) {
    if (resultMetadata == null) {
      resultMetadata = new EnumMap<>(ResultMetadataType.class);
    }
    resultMetadata.put(type, value);
  }

  @Override
  public String toString() {
    return text;
  }

}
