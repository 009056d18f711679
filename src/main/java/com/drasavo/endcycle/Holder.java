package com.drasavo.endcycle;

public interface Holder {
    int getCount();

    boolean isFull();

    ServiceSession getSession();
}
