/*
 * Two factories fill a request; download sets mod, version, from and load and leaves unapproved
 * false, while downloadUnapproved fixes version at -1 and unapproved at true and leaves load
 * false.
 */
package com.drasavo.modding.manager.commands;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * A request to the mod server for the zip of a mod, answered with its chunks from index from + 1
 * on. With load the server sends the given version; without it the request is an update check,
 * and the server sends its newest version only when that is not the given one. An unapproved
 * request asks for the mod's unapproved upload instead.
 */
@Getter
@NoArgsConstructor
@KeepClass
public class ModManageCommand {

    public long mod;
    public int version;
    public int from;
    public boolean load;
    public boolean unapproved;

    public static ModManageCommand download(long mod, int version, int from, boolean load) {
        ModManageCommand command = new ModManageCommand();
        command.mod = mod;
        command.version = version;
        // from counts chunks already held: 0 asks from chunk 1, and 3 resumes at chunk 4.
        command.from = from;
        command.load = load;
        return command;
    }

    public static ModManageCommand downloadUnapproved(long mod, int from) {
        ModManageCommand command = new ModManageCommand();
        command.mod = mod;
        command.version = -1;
        command.from = from;
        command.unapproved = true;
        return command;
    }
}
