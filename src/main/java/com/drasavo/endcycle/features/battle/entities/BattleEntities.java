/*
 * Enumerates the battle entities, each bound to a fixed ID whose first part is 0 and whose second
 * part is a distinct number from 0 to 23.
 */
package com.drasavo.endcycle.features.battle.entities;

import com.drasavo.endcycle.utils.ID;

public enum BattleEntities {

    /**
     * The second ID number does not follow declaration order, so ordinal() cannot stand in for it.
     */
    Fin(new ID(0L, 0L)),
    Spark(new ID(0L, 2L)),
    Rozu(new ID(0L, 7L)),
    AV_atar(new ID(0L, 5L)),
    Azure_Agent(new ID(0L, 13L)),
    Del(new ID(0L, 9L)),
    Crimson_Punk(new ID(0L, 23L)),
    Cress(new ID(0L, 21L)),
    Q_T_(new ID(0L, 1L)),
    Sofa_Sogood(new ID(0L, 3L)),
    Greed(new ID(0L, 4L)),
    Bombarbara(new ID(0L, 6L)),
    Tri_Wing(new ID(0L, 8L)),
    Fin_SP(new ID(0L, 10L)),
    Spark_SP(new ID(0L, 12L)),
    Rozu_SP(new ID(0L, 11L)),
    Del_SP(new ID(0L, 14L)),
    Cress_SP(new ID(0L, 22L)),
    Bomby_Rozu(new ID(0L, 15L)),
    Scaredy_Neo(new ID(0L, 17L)),
    Dummy(new ID(0L, 18L)),
    Weak_Fin(new ID(0L, 16L)),
    Weak_Data_Server(new ID(0L, 19L)),
    Strong_Data_Server(new ID(0L, 20L)),
    ;

    public final ID id;

    BattleEntities(ID id) {
        this.id = id;
    }

    public ID getId() {
        return id;
    }
}
