/*
 * Resolves named fields on a class or its superclasses, makes them accessible, and stores each one
 * at the same index as its name.
 */
package com.drasavo.endcycle;

import java.lang.reflect.Field;

public class FieldLookup{
    public final Field[] fields;

    public FieldLookup(Class<?> clazz, String... fields){
        this.fields = new Field[fields.length];
        for(int i = 0; i < fields.length; i++){
            try{
                Field f = findField(clazz, fields[i]);
                // A name that is not found leaves null at its index. So does a name whose lookup
                // or setAccessible throws, because the catch only prints the stack trace.
                if(f != null){
                    f.setAccessible(true);
                    this.fields[i] = f;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public final Field findField(Class<?> clazz, String fieldName){
        Field f;
        try{
            f = clazz.getDeclaredField(fieldName);
        }catch(NoSuchFieldException e){
            // Moves up one superclass for each miss and returns null once Object has been
            // searched.
            if(!clazz.equals(Object.class)){
                f = findField(clazz.getSuperclass(), fieldName);
            }else{
                return null;
            }
        }
        return f;
    }

    public Field[] getFields(){
        return fields;
    }
}
