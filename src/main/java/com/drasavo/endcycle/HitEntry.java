package com.drasavo.endcycle;

/**
 * One hit of an online battle. The network format registers it, and arrays of it, in
 * KryoRegister so that the class numbering matches the other side; no code here sends one.
 */
public class HitEntry {
}
