/*
 * Gathers the account and the scope sets a client is built with. The union of all scopes is
 * computed once in the constructor, so reading allScopes later costs nothing. The class-name and
 * scope getters return the stored fields unchanged.
 */
package com.drasavo.endcycle;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the clients of one API client are built with: the account, the scopes every API needs, the
 * scopes each API adds, and the name of the client class that asked.
 */
public final class ClientSettings {
	public final Account account;
	public final Set<Scope> requiredScopes;
	public final Map<ApiCall<?>, Set<Scope>> apiScopes;
	/** The required scopes together with those of every API. */
	public final Set<Scope> allScopes;
	public final String clientClassName;

	public ClientSettings(Account account, Set<Scope> requiredScopes, Map<ApiCall<?>, Set<Scope>> apiScopes, String clientClassName) {
		this.account = account;
		// This is a read-only view, so callers cannot add scopes through requiredScopes.
		this.requiredScopes = Collections.unmodifiableSet(requiredScopes);
		this.apiScopes = apiScopes;
		this.clientClassName = clientClassName;
		// allScopes is a fresh set fixed at construction. Later changes to the apiScopes map or
		// its sets do not reach it.
		Set<Scope> all = new HashSet<>(requiredScopes);
		for (Set<Scope> scopes : apiScopes.values()) {
			all.addAll(scopes);
		}
		allScopes = Collections.unmodifiableSet(all);
	}

	public final Account a() {
		return account;
	}

	public final String getAccountName() {
		// Returns null when no account was given.
		return account != null ? account.name : null;
	}

	public final Set<Scope> getScopes() {
		return requiredScopes;
	}

	public final Set<Scope> d() {
		return allScopes;
	}

	/** The scopes the given API's client asks for: the required ones and the API's own. */
	public final Set<Scope> getScopesFor(ApiCall<?> api) {
		Set<Scope> own = apiScopes.get(api);
		// When the API has no scopes of its own, the shared read-only required set is returned as
		// is. Otherwise a new modifiable set holds both: required {a} and own {b} give {a, b}.
		if (own == null || own.isEmpty()) {
			return requiredScopes;
		}
		Set<Scope> scopes = new HashSet<>(requiredScopes);
		scopes.addAll(own);
		return scopes;
	}

	public final String h() {
		return clientClassName;
	}
}
