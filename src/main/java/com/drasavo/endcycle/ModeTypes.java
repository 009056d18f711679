/*
 * Wraps a two-value enum, primary and secondary, in a holder class.
 */
package com.drasavo.endcycle;

/**
 * The modes that OrdinalIndex maps to switch case numbers.
 */
public class ModeTypes {
    public enum Mode {
        PRIMARY, SECONDARY
    }
}
