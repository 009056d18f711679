/*
 * Wraps a value as an IObjectWrapper and gets it back. Unwrapping reads the field directly when
 * given a local ObjectWrapper. Otherwise it reads the one non-synthetic field declared by the
 * binder's class, using reflection.
 */
package com.drasavo.endcycle;

import android.os.IBinder;

import java.lang.reflect.Field;

public final class ObjectWrapper<T> extends IObjectWrapper.ObjectWrapperStub {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }

    public static <T> IObjectWrapper wrap(T value) {
        return new ObjectWrapper<>(value);
    }

    public static <T> T unwrap(IObjectWrapper obj) {
        if (obj instanceof ObjectWrapper) {
            return (T) ((ObjectWrapper) obj).value;
        }
        // Any other implementation is unwrapped through reflection on the binder object's own
        // class.
        IBinder iBinder = obj.asBinder();
        Field[] declaredFields = iBinder.getClass().getDeclaredFields();
        Field declaredField = null;
        int count = 0;
        for (Field field : declaredFields) {
            if (!field.isSynthetic()) {
                count++;
                declaredField = field;
            }
        }
        // Zero or several non-synthetic fields are rejected. The message reports the total
        // declared count, synthetic fields included, so it can differ from count.
        if (count != 1) {
            int length = declaredFields.length;
            StringBuilder message = new StringBuilder(64);
            message.append("Unexpected number of IObjectWrapper declared fields: ");
            message.append(length);
            throw new IllegalArgumentException(message.toString());
        } else if (!declaredField.isAccessible()) {
            declaredField.setAccessible(true);
            try {
                return (T) declaredField.get(iBinder);
            } catch (NullPointerException e) {
                throw new IllegalArgumentException("Binder object is null.", e);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Could not access the field in remoteBinder.", e);
            }
        } else {
            throw new IllegalArgumentException("IObjectWrapper declared field not private!");
        }
    }
}
