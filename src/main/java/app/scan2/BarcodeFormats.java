/*
 * Static groups of ZXing barcode formats used by the decoder: product codes, QR codes and Data
 * Matrix. DecodeThread merges all three groups when it is given no formats.
 */
package app.scan2;

import com.google.zxing.BarcodeFormat;

import app.lang.KeyCombiner;

import java.util.Vector;
import java.util.regex.Pattern;

public class BarcodeFormats {

    public static final Vector<BarcodeFormat> PRODUCT_FORMATS;
    public static final Vector<BarcodeFormat> QR_FORMATS;
    public static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS;

    static {
        Pattern.compile(KeyCombiner.combine("", ""));
        Vector<BarcodeFormat> localProductFormats = new Vector<BarcodeFormat>(5);
        localProductFormats.add(BarcodeFormat.UPC_A);
        localProductFormats.add(BarcodeFormat.UPC_E);
        localProductFormats.add(BarcodeFormat.EAN_13);
        localProductFormats.add(BarcodeFormat.EAN_8);

        // Sized for the four UPC/EAN codes plus four more, so PRODUCT_FORMATS ends up with eight
        // entries: UPC-A, UPC-E, EAN-13 and EAN-8, followed by Code 39, Code 93, Code 128 and ITF.
        PRODUCT_FORMATS = new Vector<BarcodeFormat>(localProductFormats.size() + 4);
        PRODUCT_FORMATS.addAll(localProductFormats);

        PRODUCT_FORMATS.add(BarcodeFormat.CODE_39);
        PRODUCT_FORMATS.add(BarcodeFormat.CODE_93);
        PRODUCT_FORMATS.add(BarcodeFormat.CODE_128);
        PRODUCT_FORMATS.add(BarcodeFormat.ITF);

        QR_FORMATS = new Vector<BarcodeFormat>(1);
        QR_FORMATS.add(BarcodeFormat.QR_CODE);
        DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>(1);
        DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
    }
}
