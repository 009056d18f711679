/*
 * Names a fixed set of battles by their IDs, and getId returns the stored ID.
 */
package com.drasavo.endcycle.features.battle;

import com.drasavo.endcycle.utils.ID;

public enum Battles {

    /**
     * Every ID has 0 as its first part. Declaration order does not follow the second part, so
     * ordinal and ID differ: No_Enemies, for example, is ordinal 1 with 27.
     */
    VS_Q_T_(new ID(0L, 320L)),
    No_Enemies(new ID(0L, 27L)),
    IcePlusMove(new ID(0L,1L)),
    Rozu_C1(new ID(0L,3L)),
    Rozu_C2(new ID(0L,4L)),
    Rozu_C3(new ID(0L,5L)),
    Rozu_C4(new ID(0L,6L)),
    Rozu_C5(new ID(0L,7L)),

    Practice(new ID(0L,9L)),

    Spark_C1(new ID(0L,10L)),
    Spark_C2(new ID(0L,11L)),
    Spark_C3(new ID(0L,12L)),
    Spark_C4(new ID(0L,13L)),
    Spark_C5(new ID(0L,14L)),
    Spark_C6(new ID(0L,15L)),

    Agent_C1(new ID(0L,16L)),
    Agent_C2(new ID(0L,17L)),
    Agent_C3(new ID(0L,18L)),
    Agent_C4(new ID(0L,19L)),
    Agent_C5(new ID(0L,20L)),
    Agent_C6(new ID(0L,21L)),

    Challenge_Run_1(new ID(0L,22L)),
    ;

    public final ID id;

    Battles(ID id) {
        this.id = id;
    }

    public ID getId() {
        return id;
    }
}
