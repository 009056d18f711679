/*
 * Declares a generic interface for attaching a listener that receives results of type T.
 */
package com.drasavo.endcycle;

public interface ResultProvider<T> {
			void attachListener(CompletionListener2<T> listener);
		}
