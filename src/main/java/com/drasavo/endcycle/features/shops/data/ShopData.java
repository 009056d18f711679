/*
 * Describes one named shop as three lists, each starting empty, plus a saleTime that starts at -1
 * until something sets it.
 */
package com.drasavo.endcycle.features.shops.data;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@KeepClass
public class ShopData {


    @Setter
    public String name;

    public List<ShopDataEntry> vocs = new ArrayList<>();

    public List<ShopDataEntry> styles = new ArrayList<>();

    public List<ShopDataPack> packs = new ArrayList<>();

    public double saleTime = -1;

    /**
     * New entries start with sale at 0, and calling sale() on the entry is what fills that value
     * in.
     */
    public void addVoc(ID id, int price) {
        vocs.add(new ShopDataEntry(id, price, 0));
    }

    public void addStyle(ID id, int price) {
        styles.add(new ShopDataEntry(id, price, 0));
    }
}
