/*
 * Visitor that yields an empty string for every action and condition node and ignores plain
 * values.
 */
package com.drasavo.endcycle;

public class EmptyTextHandler extends NodeVisitor2 {

    @Override
    public Object visitAction(Context2 context, Insets node, Object param) {
        return "";
    }

    @Override
    public Object visitCondition(StreamInfo node, BitStream param) {
        return "";
    }

    @Override
    public void visitValue(Object value) {
    }

}
