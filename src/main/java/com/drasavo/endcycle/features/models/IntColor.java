/*
 * Empty class with no fields or methods.
 */
package com.drasavo.endcycle.features.models;

import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public class IntColor {
}
