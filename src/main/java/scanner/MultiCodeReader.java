package scanner;

import app.barcode.LazyBitmap;
import app.barcode.Result2;
import app.barcode.ResultPoint2;

import com.google.zxing.ReaderException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.multi.qrcode.detector.MultiDetector;
import com.google.zxing.qrcode.decoder.Decoder;
import com.sobot.chat.widget.zxing.DecodeHintType;
import com.sobot.chat.widget.zxing.NotFoundException;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Finds every QR code in a picture (app.popup.ShareImagePopup reads the codes of a shared image),
 * with the ZXing library's multi-code detector and QR decoder.
 */
public class MultiCodeReader {
    public final Decoder decoder = new Decoder();

    /** The codes found in the picture; NotFoundException when there is none. */
    public Result2[] decodeMultiple(LazyBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        if (image.matrix == null) {
            image.matrix = image.binarizer.binarize();
        }
        Map<com.google.zxing.DecodeHintType, Object> readerHints = null;
        if (hints != null) {
            readerHints = new EnumMap<>(com.google.zxing.DecodeHintType.class);
            for (Map.Entry<DecodeHintType, ?> hint : hints.entrySet()) {
                readerHints.put(com.google.zxing.DecodeHintType.valueOf(hint.getKey().name()), hint.getValue());
            }
        }
        DetectorResult[] detected;
        try {
            detected = new MultiDetector(image.matrix).detectMulti(readerHints);
        } catch (com.google.zxing.NotFoundException e) {
            throw new NotFoundException();
        }
        List<Result2> results = new ArrayList<>();
        for (DetectorResult code : detected) {
            try {
                DecoderResult decoded = decoder.decode(code.getBits(), readerHints);
                ResultPoint[] points = code.getPoints();
                ResultPoint2[] resultPoints = new ResultPoint2[points.length];
                for (int i = 0; i < points.length; i++) {
                    resultPoints[i] = new ResultPoint2(points[i].getX(), points[i].getY());
                }
                results.add(new Result2(decoded.getText(), decoded.getRawBytes(), resultPoints, null));
            } catch (ReaderException e) {
                // this code cannot be read; go on with the others
            }
        }
        if (results.isEmpty()) {
            throw new NotFoundException();
        }
        return results.toArray(new Result2[0]);
    }
}
