/*
 * Client-side recipe for rebuilding a screen element. create makes the element, applyAll replays
 * each stored info onto it in array order, and id links it to the manager that produced it.
 */
package com.drasavo.endcycle.engine.online.model.managers;

import com.drasavo.endcycle.engine.online.model.infos.ObjectInfo;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.ScreenElement;

public abstract class ScreenObjectCreator<UpdatedObject extends ScreenElement> {

    /**
     * Set by ScreenObjectManager.getCreator to the manager's id.
     */
    public long id;

    public ObjectInfo<?, UpdatedObject>[] infos;

    public ScreenObjectCreator() {
    }

    @SafeVarargs
    public ScreenObjectCreator(ObjectInfo<?, UpdatedObject>... infos) {
        this.infos = infos;
    }

    public void applyPostInit(UpdatedObject object, float interp) {
    }

    /**
     * Returns the same object it was given; with null infos it changes nothing.
     */
    public UpdatedObject applyAll(OnlineClientGameScreen gameScreen, UpdatedObject object, float interp) {
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                infos[i].apply(gameScreen, object, interp);
            }
        }
        return object;
    }

    public abstract UpdatedObject create(OnlineClientGameScreen gameScreen, float interp);

    public long getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public <T extends ObjectInfo<?, UpdatedObject>> T getInfo(Class<T> infoType) {
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                if (infoType.isAssignableFrom(infos[i].getClass())) {
                    return (T) infos[i];
                }
            }
        }
        return null;
    }

    public ObjectInfo<?, UpdatedObject>[] getInfos() {
        return infos;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfos(ObjectInfo<?, UpdatedObject>[] infos) {
        this.infos = infos;
    }

}
