/*
 * Declares an empty final class that implements CaptureOverlayState and adds no members of its
 * own.
 */
package com.drasavo.endcycle;

		public final class PlaceholderHandler implements CaptureOverlayState
		{
		}
