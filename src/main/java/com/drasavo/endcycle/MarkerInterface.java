/*
 * Declares an empty interface that has no methods.
 */
package com.drasavo.endcycle;

		public interface MarkerInterface
		{
		}
