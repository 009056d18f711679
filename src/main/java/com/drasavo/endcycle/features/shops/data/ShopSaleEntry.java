/*
 * Common contract letting entries and packs each fill in their own sale value.
 */
package com.drasavo.endcycle.features.shops.data;

import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public interface ShopSaleEntry {

    void sale();
}
