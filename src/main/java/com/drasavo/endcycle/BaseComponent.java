/*
 * Abstract subtype of ByteBlob that adds no members of its own.
 */
package com.drasavo.endcycle;

public abstract class BaseComponent extends ByteBlob {
}
