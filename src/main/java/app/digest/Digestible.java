package app.digest;

import java.security.MessageDigest;

/** A key that writes its own bytes into a digest (VCallSessionHelper.computeSha256Key). */
public interface Digestible {
    void updateDigest(MessageDigest digest);
}
