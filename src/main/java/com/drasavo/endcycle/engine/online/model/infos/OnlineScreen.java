/*
 * Empty marker interface that the client game screen contract extends.
 */
package com.drasavo.endcycle.engine.online.model.infos;

public interface OnlineScreen {

}
