/*
 * Shop entry holding an ID, a base price and a sale value; Lombok @Data adds accessors, equals and
 * hashCode.
 */
package com.drasavo.endcycle.features.shops.data;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.SalePriceCalculator;
import com.drasavo.endcycle.utils.ID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@KeepClass
@NoArgsConstructor
@AllArgsConstructor
public class ShopDataEntry implements ShopSaleEntry{

    public ID id;

    public int price;

    public int sale;

    @Override
    public void sale() {
        // Overwrites sale from the current price on each call, so it has to run after price is
        // set.
        sale = SalePriceCalculator.calculate(price);
    }
}
