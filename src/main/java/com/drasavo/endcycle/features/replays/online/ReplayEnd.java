/*
 * Network packet marking the replay transfer with this id as complete.
 */
package com.drasavo.endcycle.features.replays.online;

public class ReplayEnd {
    public long id;
    public ReplayEnd(){}
    public ReplayEnd(long id) {
        this.id = id;
    }
}
