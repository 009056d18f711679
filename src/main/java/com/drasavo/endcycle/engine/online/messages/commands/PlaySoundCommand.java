/*
 * Message that carries a SoundInfo to play; with the no-argument constructor, sound stays null
 * until it is assigned.
 */
package com.drasavo.endcycle.engine.online.messages.commands;

import com.drasavo.endcycle.engine.audio.sound.SoundInfo;

public class PlaySoundCommand {

	public SoundInfo sound;

	public PlaySoundCommand(){}

	public SoundInfo getSound() {
		return sound;
	}

	public PlaySoundCommand( SoundInfo sound ){
		this.sound = sound;
	}
}
