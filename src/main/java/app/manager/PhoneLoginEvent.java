package app.manager;

// A phone login that a web page asks for (JsBridge.performPhoneLogin posts it on the EventHub): country code, phone and code.
public class PhoneLoginEvent {
    public final String countryCode;
    public final String phone;
    public final String code;

    public PhoneLoginEvent(String countryCode, String phone, String code) {
        this.countryCode = countryCode;
        this.phone = phone;
        this.code = code;
    }
}
