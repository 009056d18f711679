/*
 * Voc comparator paired with a display name. Every comparison is delegated unchanged to the
 * wrapped comparator, so a sort order can be chosen and labelled together.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Voc;

import java.util.Comparator;

public class NamedVocComparator
    implements Comparator<Voc>
{
    public final String name;
    public final Comparator<Voc> comparator;

    public NamedVocComparator(String name, Comparator<Voc> comparator)
    {
        this.name = name;
        this.comparator = comparator;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public int compare(Voc a, Voc b)
    {
        return comparator.compare(a, b);
    }

}
