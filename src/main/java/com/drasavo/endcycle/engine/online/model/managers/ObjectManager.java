/*
 * Tracks one object plus an array of info snapshots of it, and turns those snapshots into
 * ObjectInfoCommand messages. Each command goes to either a UDP list or a TCP list, chosen by the
 * info's isUdp flag; the caller owns both lists. update(udpList, tcpList) queues only the infos
 * whose isDifferent reports a change, refreshing them first, while send and sendInitial queue
 * every info.
 */
package com.drasavo.endcycle.engine.online.model.managers;

import com.badlogic.gdx.Gdx;
import com.drasavo.endcycle.engine.online.messages.commands.objects.ObjectInfoCommand;
import com.drasavo.endcycle.engine.online.model.infos.ObjectInfo;

import java.util.List;

public abstract class ObjectManager<T, K> {

    public final T object;
    public final ObjectInfo<T, K>[] infos;

    public ObjectManager(T object, ObjectInfo<T, K>[] infos) {
        this.object = object;
        this.infos = infos;
    }

    /**
     * Refreshes the snapshot before queuing it, so the queued info holds the new state and later
     * isDifferent checks compare against it.
     */
    private void sendIfDifferent(List<Object> udpList, List<Object> tcpList, ObjectInfo<T, K> info) {
        if (info.isDifferent(object)) {
            info.update(object);
            this.send(udpList, tcpList, info);
        }
    }

    public ObjectInfo<T, K>[] getInfos() {
        return infos;
    }

    public T getObject() {
        return object;
    }

    /**
     * A manager with a null or empty info array counts as removable; subclasses can add
     * conditions.
     */
    public boolean remove() {
        return infos == null || infos.length == 0;
    }

    public void dispose(List<Object> udpList, List<Object> tcpList) {
    }

    public void init() {
    }

    /**
     * Passes the same list twice, so infos flagged for TCP also land in udpList.
     */
    public void send(List<Object> udpList) {
        if (infos != null) {
            for (ObjectInfo<T, K> info : infos) {
                send(udpList, udpList, info);
            }
        }
    }

    public void sendInitial(List<Object> udpList) {
        send(udpList);
    }

    public void update() {
        if (infos != null) {
            for (ObjectInfo<T, K> info : infos) {
                info.update(object);
            }
        }
    }

    public void send(List<Object> udpList, List<Object> tcpList, final ObjectInfo<T, K> info) {
        if (info != null) {
            ObjectInfoCommand infoCommand = new ObjectInfoCommand(info);
            if (info.isUdp()) {
                udpList.add(infoCommand);
            } else {
                tcpList.add(infoCommand);
            }
        }
    }

    /**
     * A RuntimeException from one info is logged, and the loop goes on to the next info.
     */
    public void update(List<Object> udpList, List<Object> tcpList) {
        if (infos != null) {
            for (ObjectInfo<T, K> info : infos) {
                try {
                    sendIfDifferent(udpList, tcpList, info);
                } catch (RuntimeException e) {
                    Gdx.app.error("ObjectManager", "Error while sending objects!", e);
                }
            }
        }
    }
}
