/*
 * Implements PrefConverter with identity conversions. encode forwards to toWire and decode
 * forwards to toPlain, and both return their argument unchanged. The constructor's type argument
 * is kept in a final field.
 */
package app.vk.request;

import app.prefs2.PrefConverter;

/**
 * Pass-through converter: both directions return the value unchanged.
 */
public class ClassTypeConverter implements PrefConverter {

    public final Class type;

    public ClassTypeConverter(Class type) {
        this.type = type;
    }

    @Override
    public Object encode(Object value) {
        return toWire(value);
    }

    @Override
    public Object decode(Object stored) {
        return toPlain(stored);
    }

    public Object toPlain(Object wireValue) {
        return wireValue;
    }

    public Object toWire(Object plainValue) {
        return plainValue;
    }
}
