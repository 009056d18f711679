/*
 * A mutable holder with no behaviour; the block's first label is set and read directly through the
 * public field.
 */
package com.drasavo.endcycle;

/**
 * The basic block a label belongs to; label is the block's first label.
 */
public class LabelParent {
    public CodeLabel label;
}
