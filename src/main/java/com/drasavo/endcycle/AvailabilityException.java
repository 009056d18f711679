/*
 * Exception that carries a map from API cache keys to connection results, so a caller can look up
 * each queried API's own outcome. The message lists every entry in the map.
 */
package com.drasavo.endcycle;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AvailabilityException extends Exception {

	public final ResultMap<CacheKey<?>, ConnectionResult> availabilityMap;

	public AvailabilityException(ResultMap<CacheKey<?>, ConnectionResult> availabilityMap) {
		this.availabilityMap = availabilityMap;
	}

	/**
	 * checkArgument rejects an API whose key has no entry in the map, so any result returned
	 * belongs to an API that was part of the request.
	 */
	public ConnectionResult getAvailability(Supplier2<? extends ApiCall.Options> api) {
		CacheKey<? extends ApiCall.Options> key = api.getCacheKey();
		Checks.checkArgument(availabilityMap.get(key) != null, "The given API was not part of the availability request.");
		return availabilityMap.get(key);
	}

	@Override
	public String getMessage() {
		// Each entry becomes "apiName: result". The flag picks one of two lead sentences, and the
		// parts are then joined with "; ".
		List<String> parts = new ArrayList<>();
		boolean allConnectionsSuccessful = true;
		for (CacheKey<?> apiKey : availabilityMap.keySet()) {
			ConnectionResult connectionResult = availabilityMap.get(apiKey);
			if (connectionResult.isSuccess()) {
				allConnectionsSuccessful = false;
			}
			parts.add(apiKey.getApiName() + ": " + connectionResult);
		}
		StringBuilder sb = new StringBuilder();
		if (allConnectionsSuccessful) {
			sb.append("None of the queried APIs are available. ");
		} else {
			sb.append("Some of the queried APIs are unavailable. ");
		}
		sb.append(TextUtils.join("; ", parts));
		return sb.toString();
	}

	public final ResultMap<CacheKey<?>, ConnectionResult> getAvailabilityMap() {
		return availabilityMap;
	}
}
