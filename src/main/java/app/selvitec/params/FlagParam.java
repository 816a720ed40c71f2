/*
 * Declares no fields, so an instance carries no value beyond its type.
 */
package app.selvitec.params;

public class FlagParam {

    public FlagParam(boolean flag) {
    }
}
