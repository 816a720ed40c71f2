// Stand-in for the image-crop library's CropFrom (org.hybridsquad.android.library, not a served package): the screen a
// crop was asked from; getCropFrom() gives its code, which the project hands to its image picker.
package org.hybridsquad.android.library;

public enum CropFrom {
    CropFromEditAttrib,
    CropFromFillInfo,
    CropFromGroupEdit,
    CropFromUpLive,
    CropFromUploadCover,
    CropFromUserAppeal;

    public int getCropFrom() {
        return ordinal();
    }
}
