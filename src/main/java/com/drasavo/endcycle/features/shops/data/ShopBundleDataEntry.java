/*
 * Plain data holder pairing an ID with an integer amount; Lombok generates the getters and both
 * constructors.
 */
package com.drasavo.endcycle.features.shops.data;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@KeepClass
@NoArgsConstructor
@AllArgsConstructor
public class ShopBundleDataEntry {

    public ID id;

    public int amount;
}
