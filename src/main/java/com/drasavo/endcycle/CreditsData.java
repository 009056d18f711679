/*
 * Static access to the credit areas, held in one shared data store tied to the credits JSON path;
 * getCreditAreas and reloadCredits both delegate to that store.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.credits.CreditArea;

import java.util.List;

public class CreditsData {

	public static final String PATH = "data/credits.json";
	public static DataStore<CreditArea> creditAreas = new DataStore<>(PATH, CreditArea.class);

	public static List<CreditArea> getCreditAreas() {
		return creditAreas.getAll();
	}

	public static void reloadCredits() {
		creditAreas.reload();
	}
}
