package user.settings;

public class GenderSettingStub implements PayServiceBase {
}
