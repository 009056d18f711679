/*
 * Fixed set of six background display modes that carry no data.
 */
package com.drasavo.endcycle.screens.background;

public enum BackgroundMode {
    Normal,
    Dimmed,
    Black,
    Green,
    Blue,
    Red
}
