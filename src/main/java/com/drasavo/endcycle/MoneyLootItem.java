/*
 * Fills the reward panel's hooks for money: a fixed title, a gold accent, and a background that is
 * the amount, prefixed with a dollar sign, drawn in gold at the card's middle.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.loot.MoneyLoot;

/**
 * The reward card of money won in a battle.
 */
public class MoneyLootItem extends BattleRewardPanel<MoneyLoot> {

    public MoneyLootItem(MoneyLoot data) {
        super(data);
    }

    @Override
    public String getTitle(MoneyLoot data) {
        return "Money";
    }

    @Override
    public Color getAccentColor() {
        return Color.GOLD;
    }

    @Override
    public void drawBackground(DrawBatch batch, float x, float y, float width, float height) {
        FontDraw.lookup(batch)
                .setPosition(x + width * 0.5f, y + height * 0.5f)
                .setRange(0, 0).setFont(Fonts.FONT_THICK_WHITED).setTint(Color.GOLD)
                .draw("$" + data.getMoney());
    }
}
