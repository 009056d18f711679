/*
 * Abstract visitor with three callbacks, one each for a condition, an action and a value.
 */
package com.drasavo.endcycle;

public abstract class NodeVisitor2 {
    /**
     * Shared registry that holds a single EmptyTextHandler instance.
     */
    public static NodeVisitor2[] implementations = new NodeVisitor2[]
            {new EmptyTextHandler()};

    public abstract Object visitCondition(StreamInfo attr, BitStream ref);

    public abstract Object visitAction(Context2 context, Insets data, Object value);

    public abstract void visitValue(Object value);
}
