/*
 * Declares an abstract visitor with four abstract callbacks, plus a shared static array of default
 * visitors that holds one FloorDecoder.
 */
package com.drasavo.endcycle;

public abstract class NodeVisitor {
    public static NodeVisitor[] defaultVisitors = {
            new FloorDecoder()
    };

    public abstract void visitValue(Object element);

    public abstract int visit(FrameDecoder decoder, Object key);

    public abstract Object visit(StreamInfo output, BitStream context);

    public abstract Object visit(Context2 context, Insets insets, Object element);
}
