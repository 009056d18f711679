/*
 * Adds a numeric id and a creator factory to the object manager, so a screen element can be
 * announced, kept in sync and removed on the receiving side. sendInitial queues an
 * AddScreenObjectCommand built by getCreator before the info commands. dispose queues a
 * RemoveScreenObjectCommand on the TCP list when removeClientObject allows it.
 */
package com.drasavo.endcycle.engine.online.model.managers;

import com.drasavo.endcycle.engine.online.messages.commands.objects.AddScreenObjectCommand;
import com.drasavo.endcycle.engine.online.messages.commands.objects.RemoveScreenObjectCommand;
import com.drasavo.endcycle.engine.online.model.infos.ObjectInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.utils.java.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ScreenObjectManager<T extends ScreenElement, K extends ScreenElement> extends ObjectManager<T, K> {

    /**
     * Shared by every manager; incrementAndGet makes the first id 1 and keeps ids distinct across
     * threads.
     */
    public static final AtomicLong TRANSFER_ID = new AtomicLong();

    public final Function<T, ScreenObjectCreator<K>> screenObjectCreator;
    public final Long id;

    @SafeVarargs
    public ScreenObjectManager(T gameObject, Function<T, ScreenObjectCreator<K>> screenObjectCreator, ScreenObjectInfo<T, K>... infos) {
        super(gameObject, infos);
        this.screenObjectCreator = screenObjectCreator;
        this.id = TRANSFER_ID.incrementAndGet();

        // Stamps each info with this manager's id.
        if (infos != null) {
            for (ScreenObjectInfo<T, K> info : infos) {
                info.setId(id);
            }
        }
    }

    @Override
    public void dispose(List<Object> udpList, List<Object> tcpList) {
        if (removeClientObject()) {
            tcpList.add(new RemoveScreenObjectCommand(id));
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ScreenObjectCreator<K> getCreator() {
        ScreenObjectCreator<K> creator = screenObjectCreator.apply(object);
        creator.setId(id);

        if (creator.getInfos() != null || getInfos() != null) {

            // The creator's own infos win; otherwise the manager's array is reused. Every info is
            // then refreshed from the current object. For example, a GameObjectCreator starts with
            // null infos and ends up holding the seven GameObjectManager infos.
            ObjectInfo[] infos = creator.getInfos() == null ? getInfos() : creator.getInfos();

            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    infos[i].update(getObject());
                }
            }

            creator.setInfos(infos);
        }

        return creator;
    }

    public Long getId() {
        return id;
    }

    public Function<T, ScreenObjectCreator<K>> getScreenObjectCreator() {
        return screenObjectCreator;
    }

    @Override
    public boolean remove() {
        // The manager is also removable once the element itself reports removal.
        return super.remove() || object.remove();
    }

    public boolean removeClientObject() {
        return true;
    }

    @Override
    public void sendInitial(List<Object> udpList) {
        // Queues the add command ahead of the info commands in udpList; a null factory skips it.
        if (screenObjectCreator != null) {
            udpList.add(new AddScreenObjectCommand(getCreator()));
        }

        super.sendInitial(udpList);
    }

}
