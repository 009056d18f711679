/*
 * Node with fixed parent and owner links and a mutable scale and level. Both start at 0 until
 * their setters run; nothing here derives them from the parent.
 */
package com.drasavo.endcycle;

public class LayoutNode
{
    public final LayoutNode parent;
    public float scale;
    public int level;
    public final AffinityNode owner;

    public LayoutNode(LayoutNode parent, AffinityNode owner)
    {
        this.parent = parent;
        this.owner = owner;
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public LayoutNode getParent()
    {
        return parent;
    }

    public float getScale()
    {
        return scale;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public AffinityNode getOwner()
    {
        return owner;
    }

}
