package com.im.imlogic.uploader;

/** The upload token query's answer (read from its JSON): where the file goes up and where it is then read. */
public class IMUploadTokenModel {

    public static class IMUploadTokenDataModel {
        /** The URL the file is put to. */
        public String ful;
        /** The URL the uploaded file is read from, and until when it is valid. */
        public String fdl;
        public String fdl_expire;

        public boolean invalid() {
            return ful == null || ful.isEmpty();
        }
    }

    public IMUploadTokenDataModel data;

    public boolean invalid() {
        return data == null || data.invalid();
    }
}
