/*
 * Names a RolePack by which of four roles it contains, with each present role adding one decimal
 * digit: attack adds 1, guard 10, effect 100 and execution 1000. The sum is then looked up in a
 * fixed table.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.features.vocs.packs.RolePack;

import java.util.HashMap;

public class NameResolver {
    public static final HashMap<Integer, String> namesByCode = new HashMap<>();

    static {
        namesByCode.put(0, "Blank");
        namesByCode.put(1, "Strike");
        namesByCode.put(10, "Protect");
        namesByCode.put(11, "Tank");
        namesByCode.put(100, "Effect");
        namesByCode.put(101, "Keeper");
        namesByCode.put(110, "Guard");
        namesByCode.put(111, "Mega");
        namesByCode.put(1000, "Control");
        namesByCode.put(1001, "Tactics");
        namesByCode.put(1010, "Stinger");
        namesByCode.put(1011, "Emperor");
        namesByCode.put(1100, "Rogue");
        namesByCode.put(1101, "Courage");
        namesByCode.put(1110, "Network");
        namesByCode.put(1111, "Battle");
    }

    public static String nameOf(RolePack pack) {
        // For example, a pack with attack and effect Vocs gives 1 + 100 = 101, which is "Keeper",
        // and a pack with no roles gives 0, which is "Blank".
        int code = 0;
        code += (pack.amountOf(Role.ATTACK) > 0 ? 1 : 0);
        code += (pack.amountOf(Role.GUARD) > 0 ? 10 : 0);
        code += (pack.amountOf(Role.EFFECT) > 0 ? 100 : 0);
        code += (pack.amountOf(Role.EXECUTION) > 0 ? 1000 : 0);
        String name = namesByCode.get(code);
        if (name == null) {
            name = "Mixed";
        }
        return name;
    }
}
