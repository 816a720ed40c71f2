package crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import util.strings.StringDecoder;

/**
 * The keyed hash that the login SDK signs its device values with (DeviceInfo2.encryptUrlSafe): a MAC of the data
 * under the app's secret. The algorithm's name is hidden, as the request signers beside it hide theirs.
 */
public final class KeyedEncryptor {

    private KeyedEncryptor() {
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        String algorithm = StringDecoder.decode("", "");
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(data);
    }
}
