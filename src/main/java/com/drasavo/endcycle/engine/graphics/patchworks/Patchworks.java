/*
 * Gives fixed patchwork IDs names, so code can refer to a patchwork by constant instead of
 * building an ID. copy sends the constant's id to PatchworkFactory.copy to get a PatchworkSprite.
 */
package com.drasavo.endcycle.engine.graphics.patchworks;

import com.drasavo.endcycle.PatchworkFactory;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.utils.ID;

public enum Patchworks {

    /**
     * Every constant passes 0 as the first ID argument, and no two constants share the second
     * argument. Declaration order does not follow that second value, so ordinal() says nothing
     * about the id. A new constant needs a second value not yet used.
     */
    Juri(new ID(0L, 19L)),
    Mosquito(new ID(0L, 104L)),
    Mine(new ID(0L, 105L)),
    Speaker(new ID(0L, 106L)),
    Ice_Cube(new ID(0L, 107L)),
    Jet(new ID(0L, 110L)),
    Spikes(new ID(0L, 16L)),
    Fin(new ID(0L, 74L)),
    Cannon_01(new ID(0L, 75L)),
    Cannon_02(new ID(0L, 76L)),
    Fin_Proto(new ID(0L, 77L)),
    Sofa(new ID(0L, 78L)),
    Greed(new ID(0L, 81L)),
    Bomby(new ID(0L, 83L)),
    Neo(new ID(0L, 86L)),
    Spark(new ID(0L, 93L)),
    Alexsander1(new ID(0L, 94L)),
    Alexsander2(new ID(0L, 95L)),
    Alexsander3(new ID(0L, 96L)),
    Finish_Line(new ID(0L, 97L)),
    Run_Door(new ID(0L, 98L)),
    Loot_Box(new ID(0L, 99L)),
    Notice_Me(new ID(0L, 100L)),
    Lightmass(new ID(0L, 102L)),
    Lukor(new ID(0L, 103L)),
    Rozu(new ID(0L, 108L)),
    Tri_Wing(new ID(0L, 109L)),

    Del(new ID(0L, 0L)),
    Fin_SP(new ID(0L, 1L)),
    Rozu_SP(new ID(0L, 2L)),
    Agent(new ID(0L, 3L)),
    Del_SP(new ID(0L, 4L)),
    Boulder(new ID(0L, 7L)),
    Dummy(new ID(0L, 5L)),
    FireGate(new ID(0L, 6L)),
    Bomboyage(new ID(0L, 8L)),
    Pickup(new ID(0L, 9L)),
    Agent_2(new ID(0L, 10L)),
    Fire_Mantle(new ID(0L, 11L)),
    Spark_SP(new ID(0L, 12L)),
    Data_Server(new ID(0L, 13L)),
    Companion(new ID(0L, 14L)),
    Coffee_Bean(new ID(0L, 15L)),
    Regen_Pickup(new ID(0L, 17L)),
    Cress(new ID(0L, 18L)),
    Bomb_2(new ID(0L, 20L)),
    Cress_SP(new ID(0L, 22L)),
    Resistor(new ID(0L, 23L)),

    Punk_00(new ID(0L, 21L)),
    Punk_01(new ID(0L, 24L)),
    Punk_10(new ID(0L, 25L)),
    Punk_11(new ID(0L, 26L));

    /**
     * Final and set once by the constructor, so each constant keeps the same ID for its lifetime.
     */
    public final ID id;

    Patchworks(ID id) {
        this.id = id;
    }

    /**
     * Nothing is cached in the enum; every call goes back to the factory and returns what that
     * call yields.
     */
    public PatchworkSprite copy() {
        return PatchworkFactory.copy(id);
    }

    public ID getId() {
        return id;
    }
}
