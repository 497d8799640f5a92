/*
 * Looks up a public static field by class and field name through reflection, and returns the
 * caller's fallback if any step throws.
 */
package net.pelrotro.reflect;

import java.lang.reflect.Field;

public final class FieldReader {
    private Object clazz;
    private Object field;

    public static Object getStaticField(Object classNameObj, Object unused1, Object fieldNameObj, Object unused2, Object fallback) {
        try {
            FieldReader reader = new FieldReader();
            reader.clazz = Class.forName((String) classNameObj);
            reader.field = ((Class<?>) reader.clazz).getField((String) fieldNameObj);
            // Passing null as the receiver works only because the field is static.
            return ((Field) reader.field).get(null);
        } catch (Exception e) {
            return fallback;
        }
    }
}
