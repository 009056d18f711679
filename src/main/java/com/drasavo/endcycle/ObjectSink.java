/*
 * Provides a static consume method that accepts any object and does nothing with it.
 */
package com.drasavo.endcycle;

public final class ObjectSink {
			public static void consume(Object obj) {}
}
