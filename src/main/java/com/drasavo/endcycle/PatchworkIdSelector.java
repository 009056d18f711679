/*
 * Option list for patchwork ids, labelled "Type:", that acts as its own selector and draws each
 * entry's label centred. All three `select` overloads forward to `SelectorDefaults` with this
 * instance.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.entities.BattleEntityPatchworkId;

import java.util.List;

public class PatchworkIdSelector
    extends OptionSelector<BattleEntityPatchworkId>
    implements Selector<BattleEntityPatchworkId>
{
    public PatchworkIdSelector(List<BattleEntityPatchworkId> options)
    {
        setOptions(options);
        // Passing `this` makes the same object both the option list and its selector.
        setSelector(this);
        setLabel("Type:");
    }

    @Override
    public void paint(BattleEntityPatchworkId entry, LabelBuilder arrow)
    {
        arrow.centerAndReset().draw(entry.getLabel());
    }

    @Override
    public double select(double a, double b)
    {
        return SelectorDefaults.select(this, a, b);
    }

    @Override
    public int select(int a, int b)
    {
        return SelectorDefaults.select(this, a, b);
    }

    @Override
    public <K> K select(K a, K b)
    {
        return SelectorDefaults.select(this, a, b);
    }

}
