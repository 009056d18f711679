/*
 * Base for commands whose subclasses put their work in execute().
 */
package com.drasavo.endcycle;

public abstract class Action {


    public abstract void execute();

}
