/*
 * A class whose only constructor creates four empty array lists.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;

public class ListHolder
{
	public ListHolder()
	{
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
	}
}
