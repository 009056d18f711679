package com.drasavo.endcycle.features.replays.online;

/**
 * Announces a replay stream and the maximum byte count its chunks may fill.
 */
public class ReplayStart {
    public long id;
    public int size;

    public ReplayStart(){}

    public ReplayStart(long id, int size) {
        this.id = id;
        this.size = size;
    }
}
