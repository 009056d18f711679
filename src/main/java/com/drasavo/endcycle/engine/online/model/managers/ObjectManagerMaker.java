/*
 * Registry that maps object classes to manager classes. It is filled through chained add calls,
 * and getManager uses reflection to build a manager for a given object.
 */
package com.drasavo.endcycle.engine.online.model.managers;

import com.drasavo.endcycle.ClassLookup;

import java.util.HashMap;

public class ObjectManagerMaker {

    public HashMap<Class<?>, Class<? extends ObjectManager<?, ?>>> infos = new HashMap<Class<?>, Class<? extends ObjectManager<?, ?>>>();

    public <T> ObjectManagerMaker add(Class<T> infoClass, Class<? extends ObjectManager<T, ?>> infoManager) {
        infos.put(infoClass, infoManager);
        return this;
    }

    public <T> ObjectManager<T, ?> getManager(T object) {
        Class<?> objectClass = object.getClass();

        // The manager class needs a public constructor whose single parameter is exactly this key
        // class. A missing key, a missing constructor or any reflection failure yields null;
        // failures also print a stack trace.
        Class<?> key = ClassLookup.findClosestClass(infos.keySet(), objectClass);

        if (key != null) {
            Class<? extends ObjectManager<?, ?>> manager = infos.get(key);
            if (manager != null) {
                try {
                    //noinspection unchecked
                    return (ObjectManager<T, ?>) manager.getConstructor(key).newInstance(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

}
