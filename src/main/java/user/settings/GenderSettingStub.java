/*
 * Abstract class that implements PayServiceBase without adding any members.
 */
package user.settings;

public abstract class GenderSettingStub implements PayServiceBase {
}
