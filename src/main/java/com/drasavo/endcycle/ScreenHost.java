/*
 * Subclasses report whether they are active and find views by id; screens are built through
 * Fragment.instantiate by class name.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class ScreenHost {

    public abstract boolean isActive();

    public abstract View findView(int id);

    public Fragment instantiateScreen(Context context, String name, Bundle args) {
        return Fragment.instantiate(context, name, args);
    }

}
