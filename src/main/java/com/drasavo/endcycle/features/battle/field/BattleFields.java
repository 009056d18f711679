/*
 * Names the built-in battle fields and binds each one to a fixed ID whose first part is always 0
 * and whose second part is distinct across the constants.
 */
package com.drasavo.endcycle.features.battle.field;

import com.drasavo.endcycle.utils.ID;

public enum BattleFields {
    Classic(new ID(0, 0L)),
    Legacy(new ID(0, 1L)),
    Long_Battle_A(new ID(0, 2L)),
    Long_Battle_B(new ID(0, 3L)),
    Big_Battle_A(new ID(0, 4L)),
    Big_Battle_B(new ID(0, 5L)),
    Partyless(new ID(0, 6L)),
    _4_High(new ID(0, 7L)),
    /**
     * Declaration order does not follow the ID numbers: Double_Side uses 97, and Mirrored, with
     * 10, comes later. Look fields up by id rather than by ordinal, and give any new field an
     * unused number.
     */
    Double_Side(new ID(0, 97L)),

    Two_Side(new ID(0, 8L)),
    New_Panel_Test(new ID(0, 9L)),

    Fun_Square(new ID(0, 13L)),
    No_Enemies(new ID(0, 14L)),
    Test_Run(new ID(0, 15L)),

    Trailer_Run(new ID(0, 19L)),
    Trailer_Run_2(new ID(0, 20L)),
    Azure_Run(new ID(0, 21L)),
    Bomb_Run(new ID(0, 22L)),

    Mirrored(new ID(0, 10L)),
    Disconnected(new ID(0, 11L)),


    Mid_Side(new ID(0, 12L)),
    Roundabout(new ID(0, 16L)),
    Ice_Middle(new ID(0, 17L)),
    Lava_Edges(new ID(0, 18L)),
    Grass_Corners(new ID(0, 23L)),
    Hiding_Places(new ID(0, 24L)),
    Metal_Lines(new ID(0, 25L)),
    Sandy_Place(new ID(0, 26L)),
    Crackle(new ID(0, 27L)),
    ;
    public final ID id;

    BattleFields(ID id) {
        this.id = id;
    }

    public ID getId() {
        return id;
    }

}
