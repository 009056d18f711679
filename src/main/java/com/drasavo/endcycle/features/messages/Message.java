/*
 * Inbox message record with sender, title, body and read flag. Lombok generates its accessors,
 * equality and toString.
 */
package com.drasavo.endcycle.features.messages;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.Data;

@KeepClass
@Data
public class Message {
	public long id;
	public String time;

	public long fromId;
	public String from;
	public String fromAlt;

	public String title;
	public String content;

	public boolean read;
}
