package com.drasavo.audio.stream;

/**
 * Result of a fill request on a music stream: filled, ended, or wrapped back to the start.
 */
public enum FillStatus {
	/** fill request has been successful */
	Filled,
	/** end of stream has been reached */
	End,
	/** the stream has been looped to the beginning */
	Looped
}
