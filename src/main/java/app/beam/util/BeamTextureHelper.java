/*
 * Creates and releases paired LMGLKit textures and image objects named from one base string,
 * encodes bytes as padded Base64, and sends statistics events through StatsReporter with null
 * strings replaced by empty ones. An instance serves as a Callback whose onResult turns a JSON
 * response into a stored boolean preference, and it forwards URLs to StatusNotifier. Its
 * PlaybackCallback toggle does nothing.
 */
package app.beam.util;

import app.format.TextHelper;
import app.listener2.Callback;
import app.main.MainApplication;
import app.settings3.PrefsStore;
import app.net3.UserManager;
import app.player.cache.PlaybackCallback;
import app.bootstrap.StatusNotifier;
import app.lang.KeyCombiner;
import analytics.StatsReporter;
import util.strings.StringDecoder;

import com.lorbenix.lmglkit.LMGLKitRuntime;
import com.lorbenix.lmglkit.LMGLKitTextureHelper;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class BeamTextureHelper implements Callback, PlaybackCallback
{

    public static int maxRetries = 2;

    /**
     * Indexed by a 6-bit value from 0 to 63 to give the output character.
     */
    public static final byte[] base64Alphabet = {
            (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E',
            (byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J',
            (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O',
            (byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
            (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y',
            (byte) 'Z',
            (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e',
            (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j',
            (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o',
            (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's', (byte) 't',
            (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y',
            (byte) 'z',
            (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
            (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9',
            (byte) '+', (byte) '/',
    };

    public static final String[] pkLayoutNames1v1 = {"", "pk_1v1_right"};
    public static final String[] pkLayoutNames2v2 = {"pk_2v2_left_top", "pk_2v2_left_bottom", "pk_2v2_right_top", "pk_2v2_right_bottom"};
    public static final String[] blankNames = {"", ""};
    /**
     * Each float array lines up index by index with its plain one: anchorFloatTextureNames with
     * anchorTextureNames, and beam9FloatTextureNames with beam9TextureNames.
     */
    public static final String[] anchorTextureNames = {"anchor_full_screen", "beam_user_1", "beam_user_2"};
    public static final String[] anchorFloatTextureNames = {"anchor_float_full_screen", "beam_float_user_1", "beam_float_user_2"};
    public static final String[] beam9TextureNames = {"beam9_1_1", "beam9_1_2", "beam9_1_3", "beam9_2_1", "beam9_2_2", "beam9_2_3", "beam9_3_1", "beam9_3_2", "beam9_3_3"};
    public static final String[] beam9FloatTextureNames = {"beam9_1_1_float", "beam9_1_2_float", "beam9_1_3_float", "beam9_2_1_float", "beam9_2_2_float", "beam9_2_3_float", "beam9_3_1_float", "beam9_3_2_float", "beam9_3_3_float"};
    public static final String[] pkFloatTextureNames = {"pk_1v1_left_float", "pk_1v1_right_float"};

    public BeamTextureHelper()
    {
    }

    /**
     * The object is created only when createTexture returns 0, so a failed texture leaves nothing
     * behind. On success the object is placed at zindex and bound to the texture.
     * releaseTextureObject and objectNameOf rebuild the same names from base.
     */
    public static void createTextureObject(LMGLKitRuntime runtime, String base,int zindex)
    {
        LMGLKitTextureHelper textureHelper = runtime.getTextureHelper();
        String textureName = TextHelper.concat("TEXTURE-", base);
        int textureStatus = textureHelper.createTexture(textureName, 4, 32, 32, 0, true);
        if (textureStatus != 0) {
            return;
        }
        String objectName = TextHelper.concat("OBJECT-", base);
        runtime.getObjectHelper().createImageObject(objectName, zindex);
        runtime.getObjectHelper().setObjectTexture(objectName, textureName);
    }

    /**
     * A null array throws NullPointerException at data.length, and an empty one gives an empty
     * string.
     */
    public static String encodeBase64(byte[] data)
    {
        byte[] alphabet = base64Alphabet;
        // Output length rounds up to whole 4-character groups: 5 bytes give ((5 + 2) / 3) * 4 = 8
        // characters.
        byte[] encoded = new byte[((data.length + 2) / 3) * 4];
        int inputOffset = 0;
        int outputOffset = 0;
        // limit is the end of the last full group: for 5 bytes it is 5 - 2 = 3, which leaves 2
        // bytes for the switch.
        int limit = data.length - (data.length % 3);

        // 3 bytes -> 4 chars
        while (inputOffset < limit) {
            // Masking with 0xff before shifting stops sign extension: byte -1 becomes 255, and 255
            // >> 2 = 63, whereas -1 >> 2 stays -1 and would be an invalid index. For "Man" (77,
            // 97, 110) the four indices are 19, 22, 5 and 46, giving "TWFu".
            encoded[outputOffset] = alphabet[(data[inputOffset] & 0xff) >> 2];
            encoded[outputOffset + 1] = alphabet[((data[inputOffset] &  3) << 4)
													| ((data[inputOffset + 1] & 0xff) >> 4)];
            encoded[outputOffset + 2] = alphabet[((data[inputOffset + 1] & 0xf) << 2)
                                                              | ((data[inputOffset + 2] & 0xff) >> 6)];
            encoded[outputOffset + 3] = alphabet[data[inputOffset + 2] & 0x3f];
            inputOffset += 3;
            outputOffset += 4;
        }

        // 1 or 2 bytes remaining
        switch ((int) (data.length % 3)) {
        // Two leftover bytes fill three characters, the last one using only 4 bits shifted up,
        // followed by one '='.
        case 2:						// 2 remaining
            encoded[outputOffset]	 = alphabet[(data[inputOffset] & 0xff) >> 2];
            encoded[outputOffset + 1] = alphabet[((data[inputOffset    ] & 3) << 4) |
                                                               ((data[inputOffset + 1] & 0xff) >> 4)];
            encoded[outputOffset + 2] = alphabet[((data[inputOffset + 1] & 0xf) << 2)];
            encoded[outputOffset + 3] = (byte) '=';
            break;
        // One leftover byte fills two characters, the second holding its low 2 bits shifted up,
        // followed by two '='.
        case 1:						// 1 remaining
            encoded[outputOffset	] = alphabet[(data[inputOffset] & 0xff) >> 2];
            encoded[outputOffset + 1] = alphabet[(data[inputOffset] & 3) << 4];
            encoded[outputOffset + 2] = (byte) '=';
            encoded[outputOffset + 3] = (byte) '=';
            break;
        default:
            break;
        }

        try {
            return new String(encoded, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // US-ASCII is mandated by the JVM
            throw new AssertionError(e);
        }
    }

	public static final String objectNameOf(String base)
	{
		return TextHelper.concat("OBJECT-", base);
	}

    /**
     * Unbinds and deletes the object before deleting its texture, reversing createTextureObject.
     */
    public static void releaseTextureObject(LMGLKitRuntime runtime, String base)
    {
        String objectName = TextHelper.concat("OBJECT-", base);
        runtime.getObjectHelper().setObjectTexture(objectName, null);
        runtime.getObjectHelper().deleteObject(objectName);
        runtime.getTextureHelper().deleteTexture("TEXTURE-" + base);
    }

    /**
     * Delegates to reportEventFull, passing 0, 0 and loadNo as its last three arguments.
     */
    public static void reportEvent(String eventName, String videoId, int currentGrade, int retryCount, String errorMsg, int loadNo)
    {
        reportEventFull(eventName,videoId,currentGrade,retryCount,errorMsg,0,0,loadNo);
    }

    /**
     * String values pass through addParam with null made empty, and numbers go straight into
     * params. One slot is always 0, and prepare() runs only after every parameter is set. The user
     * id is read from UserManager.instance on each call.
     */
    public static void reportEventFull(String eventName, String videoId, int currentGrade, int retryCount, String errorMsg, int loadNo, int paragraphId, int detailId)
    {

        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        reporter.addParam(StringDecoder.decode("",""),videoId!=null?videoId:"");
        reporter.addParam(StringDecoder.decode("",""),eventName!=null?eventName:"");
        String userIdKey = StringDecoder.decode("","");
        String userId = UserManager.instance.getUserId();
        reporter.addParam(userIdKey,userId!=null?userId:"");
        reporter.params.put(StringDecoder.decode("",""), currentGrade);
        reporter.params.put(StringDecoder.decode("",""), retryCount);
        reporter.addParam(StringDecoder.decode("",""),errorMsg!=null?errorMsg:"");
        reporter.params.put(StringDecoder.decode("",""), 0);
        reporter.params.put(StringDecoder.decode("",""), loadNo);
        reporter.params.put(StringDecoder.decode("",""), paragraphId);
        reporter.params.put(StringDecoder.decode("",""), detailId);
        reporter.prepare();
    }

    /**
     * Same steps as reportEventFull: user id and event name as strings, then the three counts as
     * numbers, then prepare().
     */
    public static void reportSimpleEvent(String eventName, int videoCount, int loadTime, int errorCount)
    {

        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        String userIdKey = StringDecoder.decode("","");
        String userId = UserManager.instance.getUserId();
        reporter.addParam(userIdKey,userId!=null?userId:"");
        reporter.addParam(StringDecoder.decode("",""),eventName!=null?eventName:"");
        reporter.params.put(StringDecoder.decode("",""), videoCount);
        reporter.params.put(StringDecoder.decode("",""), loadTime);
        reporter.params.put(StringDecoder.decode("",""), errorCount);
        reporter.prepare();
    }

    /**
     * Acts only on code 200. It parses payload as JSON, reads a nested object and its string, and
     * sets PrefsStore.KEY_ENABLED to true or false when countryCode equals one of two values,
     * leaving it unchanged otherwise. JSON errors are printed and ignored, while a payload that is
     * not a String throws an uncaught ClassCastException.
     */
    @Override
    public void onResult(int code, Object payload) {
        if(code == 200){
             try {
                 JSONObject jsonObject = new JSONObject((String)payload);
                 JSONObject cn = jsonObject.getJSONObject(KeyCombiner.combine("", ""));
                 String countryCode = cn.getString(KeyCombiner.combine("", ""));
                 if(countryCode.equals(KeyCombiner.combine("", "")))
                 {
                     PrefsStore.getInstance(MainApplication.instance).putBoolean(PrefsStore.KEY_ENABLED,true);
                 }else if(countryCode.equals(KeyCombiner.combine("", ""))){

                     PrefsStore.getInstance(MainApplication.instance).putBoolean(PrefsStore.KEY_ENABLED,false);
                 }
             } catch (JSONException e) {
                 e.printStackTrace();
             }
         }
     }

    /**
     * A malformed url is printed and dropped, so no listener is notified.
     */
    public void openUrl(String url,boolean forceNew)
    {


        try {
            URL  notifiableUrl = new URL(url);
            StatusNotifier.INSTANCE.notifyListener(notifiableUrl,forceNew);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


    }

    // The argument is ignored.
    public BeamTextureHelper(Object value)
    {
    }

    // The arguments are ignored.
    public BeamTextureHelper(String key, int index, String label, String extra, int flags)
    {
    }

    @Override
    public void onStateToggled(boolean enabled) {

    }
}
