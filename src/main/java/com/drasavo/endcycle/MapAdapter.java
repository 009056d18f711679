/*
 * Adapts FreezableMap values for MapEntryHelper callers, and each method casts its Object
 * arguments to FreezableMap. mergeEntry adds the second map's entries to the first, copying the
 * first when it is not mutable so a frozen map is left unchanged. getDefaultEntry freezes the
 * given map and returns that same object. getMapEntry always throws NoSuchMethodError, while
 * getEntrySize returns 0 for an empty map and throws NoSuchMethodError for any other.
 */
package com.drasavo.endcycle;

import java.util.Iterator;
import java.util.Map;

public final class MapAdapter
    implements MapEntryHelper
{

    public MapAdapter()
    {
    }

    @Override
    public Map<?, ?> getEntries(Object obj)
    {
        return (FreezableMap)obj;
    }

    @Override
    public MapEntryDefinition<?, ?> getMapEntry(Object obj)
    {
        throw new NoSuchMethodError();
    }

    @Override
    public Object getDefaultEntry(Object obj)
    {
        ((FreezableMap)obj).makeImmutable();
        return obj;
    }

    @Override
    public Object mergeEntry(Object obj, Object obj1)
    {
        FreezableMap freezablemap = (FreezableMap)obj;
        obj1 = (FreezableMap)obj1;
        Object obj2 = freezablemap;
        // An empty second map returns the first map as it is, even a frozen one.
        if(!((FreezableMap) (obj1)).isEmpty())
        {
            obj2 = freezablemap;
            if(!freezablemap.isMutable())
                obj2 = freezablemap.copyMap();
            ((FreezableMap) (obj2)).addAll(((FreezableMap) (obj1)));
        }
        return obj2;
    }

    @Override
    public int getEntrySize(int i, Object obj, Object obj1)
    {
        int j = 0;
        if(((FreezableMap)obj).isEmpty())
        {
            i = 0;
        } else
        {
            for(Iterator iterator = ((FreezableMap)obj).entrySet().iterator(); iterator.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                entry.getKey();
                entry.getValue();
                throw new NoSuchMethodError();
            }

            i = j;
        }
        return i;
    }
}
