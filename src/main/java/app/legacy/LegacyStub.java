/*
 * Deprecated type holding no state, with only a no-argument constructor.
 */
package app.legacy;

@Deprecated
public class LegacyStub {
    public LegacyStub() {
    }
}
