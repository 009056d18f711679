/*
 * Final implementation of Binding that declares no members of its own.
 */
package com.drasavo.endcycle;

public final class StubBinding implements Binding {

}
