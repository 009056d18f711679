/*
 * Runtime-retained method annotation carrying one Lifecycle event, so reflection can find methods
 * tagged for that event.
 */
package com.drasavo.endcycle;

import androidx.lifecycle.Lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LifecycleHook {

    Lifecycle.Event value();

}
