/*
 * Reflection helpers that map an ordered list of stored values onto an object's fields. Fields
 * come from FieldCache and are paired with list entries by index. loadFieldValues repairs the list
 * first: fieldsMismatch detects a wrong count or wrong-typed value, converting libGDX Arrays and
 * Sounds in place along the way. Missing or unusable entries are then filled with converted values
 * or with defaults from a fresh instance. applyFieldValues writes the entries into an object.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflectionUtils {

    /**
     * Both types are boxed, so an Integer fits an int field. A null value or field is never
     * assignable, which makes null entries count as missing.
     */
    public static boolean isAssignableValue (Field field, Object value) {

        if (value != null && field != null) {

            Class<?> fieldType = Instantiator.toBoxed(field.getType());
            Class<?> valueType = value == null ? null : Instantiator.toBoxed(value.getClass());
            return valueType != null && fieldType.isAssignableFrom(valueType);
        } else {
            return false;
        }
    }

    public static List<Field> collectFields (Class<?> skipSuper, Class<?> target) {

        final List<Field> fields = new ArrayList<Field>();
        addFieldsUpTo(skipSuper, target, fields);
        return fields;

    }

    /**
     * Recurses before reading, so superclass fields precede subclass ones. The climb stops below
     * stopClass, leaving out its fields and those of its ancestors; with a null stopClass it goes
     * up to Object.
     */
    public static void addFieldsUpTo (Class<?> stopClass, Class<?> current, List<Field> result) {

        if (current.getSuperclass() != null && current.getSuperclass() != stopClass) {
            addFieldsUpTo(stopClass, current.getSuperclass(), result);
        }
        Field[] fields = current.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            if (isSerializable(field)) {
                result.add(field);
            }
        }
    }

    public static Field[] loadFieldValues (Class<?> type, List<Object> valueHolder) {

        final Field[] fields = FieldCache.getFields(type);
        // Nothing is touched when the count and every type already match.
        if (fieldsMismatch(fields, valueHolder)) {

            Object value = null;
            final Object instance = Instantiator.newDefaultOrNull(type);
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                value = (i < valueHolder.size()) ? valueHolder.get(i) : null;

                boolean missing = !isAssignableValue(field, value);

                if (missing) {
                    Object converted = convertValue(field, value);
                    // This is an identity check: convertValue returns the same reference when no
                    // rule applies. In that case the field's value on a fresh default instance is
                    // used. If reading it throws, a new default instance of the field's type is
                    // tried, and the value stays null if that fails too.
                    if (converted == value) { //didnt convert

                        try {
                            value = field.get(instance);
                        } catch (Exception e) {
                            System.err.println("Could not fetch value! Trying to instantiate type...");
                            e.printStackTrace();
                            value = null;
                            try {
                                value = Instantiator.newDefaultInstance(field.getType());
                            } catch (Exception e2) {
                                System.err.println("Could not instantiate type!");
                                e2.printStackTrace();
                            }
                        }

                    } else { // did convert
                        value = converted;
                    }

                    // E.g. three fields but two stored values: the third is read as null, is not
                    // assignable, and its default is appended. Entries past the field count are
                    // kept.
                    if (i < valueHolder.size()) {
                        valueHolder.set(i, value);
                    } else {
                        valueHolder.add(value);
                    }
                }
            }
        }

        return fields;
    }

    public static boolean fieldsMismatch(Field[] loaded, List<Object> current) {
        // A null field array means no mismatch, so loadFieldValues returns null and leaves the
        // list alone.
        if (loaded == null) {  //fields dont even really exist yet
            return false;
        }
        if (loaded.length != current.size()) {  //fields count different
            return true;
        }
        // Converts in place while scanning and stops at the first value it cannot fix, so later
        // entries stay unconverted until loadFieldValues walks all of them.
        for (int i = 0; i < loaded.length; i++) {  // loop all fields
            Field field = loaded[i];
            Object value = current.get(i);
            Object converted = convertValue(field, value);
            if (converted != value) {  //value was converted
                current.set(i, converted);
            } else if (!isAssignableValue(field, value)) { //does the resource match datas value type
                return true;
            }

        }
        return false;  //no mismatches
    }

    public static Object convertValue(Field field, Object value) {

        // An Array converts only when the field is declared exactly as List. A Sounds value is
        // replaced by the SoundInfo its get returns.
        if (value instanceof Array && field.getType().equals(List.class)) {
            value = arrayToList((Array<?>) value);
        } else if (value instanceof Sounds && field.getType().equals(SoundInfo.class)) {
            value = ((Sounds) value).get();
        }

        return value;
    }

    public static <T> List<T> arrayToList (final Array<T> array) {

        final List<T> list = new ArrayList<T>();

        // Copies only the first size items, not the backing array's spare capacity.
        for (int i = 0; i < array.size; i++) {
            list.add(array.items[i]);
        }

        return list;

    }

    public static void applyFieldValues (final Object objInstance, final List<Object> data) {
        final Field[] fields = FieldCache.getFields(objInstance.getClass());
        Field field = null;
        Object value = null;
        if (fields != null) {
            // Stops at the shorter of fields and data. Converted values are stored back into data
            // so the list matches the object.
            for (int i = 0; i < fields.length && i < data.size(); i++) {
                field = fields[i];
                if (field != null) {
                    value = data.get(i);
                    value = convertValue(field, value);
                    data.set(i, value);

                    setFieldValue(objInstance, field, value);
                }
            }
        }
    }

    static public void setFieldValue (final Object objInstance, final Field field, final Object value) {
        try {
            field.set(objInstance, value);
        } catch (Exception ex) {
            // Failed sets are dropped silently, except on the DEV platform, where the stack trace
            // prints.
            if (EndCycleProperties.platform == EndCycleProperties.Platform.DEV) {
                ex.printStackTrace();
            }
        }
    }

    public static boolean isSerializable (Field field) {
        boolean result = true;

        // Static, transient and final fields, and fields annotated with Tagged2, are excluded.
        result = result && !Modifier.isStatic(field.getModifiers());
        result = result && !Modifier.isTransient(field.getModifiers());
        result = result && !Modifier.isFinal(field.getModifiers());
        result = result && !field.isAnnotationPresent(Tagged2.class);

        return result;
    }

}
