package app.nav;

/** Hands an image upload's result to the ImageUploader's listener (as ResultForwarderB, under the name the poster editor uses). */
public class UploadResultListener extends ResultForwarderB {

    public UploadResultListener(ImageUploader uploader) {
        super(uploader);
    }
}
