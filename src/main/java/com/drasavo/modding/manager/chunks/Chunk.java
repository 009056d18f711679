/*
 * Plain data of one transfer piece, with Lombok getters, a no-argument constructor and an
 * all-fields constructor taking mod, version, totalLength, index, bytes and length in that order.
 */
package com.drasavo.modding.manager.chunks;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * One piece of a mod zip sent by the mod server: the first length bytes of bytes, piece index
 * (from 1) of the file of version (-1 for an unapproved upload) that is totalLength bytes long.
 * A chunk with a total length of 0 says that there is nothing to send.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
@KeepClass
public class Chunk {

    public long mod;
    public int version;
    public long totalLength;
    public int index;
    public byte[] bytes;
    public int length;
}
