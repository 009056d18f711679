/*
 * Class with only a no-argument constructor and no fields.
 */
package com.drasavo.endcycle;

import java.util.HashMap;

public class DataMap {

	public DataMap() {
		new HashMap<>();
	}
}
