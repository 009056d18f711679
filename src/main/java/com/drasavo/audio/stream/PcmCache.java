/*
 * Node in a singly linked chain of byte buffers, where length counts the valid bytes in buffer.
 */
package com.drasavo.audio.stream;

public class PcmCache {
	public PcmCache next;
	public byte[] buffer;
	public int length;

	public PcmCache(){

	}

	public PcmCache(int bufferSize){
		buffer = new byte[bufferSize];
		length = bufferSize;
	}

	/**
	 * Copies all of data but marks only bytesRead bytes as valid.
	 */
	public PcmCache(byte[] data, int bytesRead){
		buffer = new byte[data.length];
		System.arraycopy(data, 0, buffer, 0, data.length);
		length = bytesRead;
	}
}
