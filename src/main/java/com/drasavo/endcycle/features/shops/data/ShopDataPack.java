/*
 * Wraps a VocPackData and stores a sale value derived from that pack's own price.
 */
package com.drasavo.endcycle.features.shops.data;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.packs.VocPackData;
import com.drasavo.endcycle.SalePriceCalculator;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@KeepClass
@NoArgsConstructor
@AllArgsConstructor
public class ShopDataPack implements ShopSaleEntry{

    public VocPackData data;

    public int sale;

    @Override
    public void sale() {
        // Reads the price from data at call time, so data must be non-null or this throws
        // NullPointerException; later price changes need another call.
        sale = SalePriceCalculator.calculate(data.getPrice());
    }
}
