/*
 * Contract for a PCM music source: set up, read bytes, rewind, loop and release.
 */
package com.drasavo.audio.stream;

public interface MusicStream {

	void init();

	int read(byte[] b);

	int getSamplingRate();

	int getChannels();

	void reset();

	void loop();

	void dispose();

}
