/*
 * Declares an empty final class that has no members.
 */
package com.drasavo.endcycle;

		public final class EmptyHolder3
		{
		}
