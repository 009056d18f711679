/*
 * A cache key that pairs an API call with its option values. Keyed instances compare by owner and
 * options. Anonymous instances match only themselves, through the reference check in equals and an
 * identity-based hash. The hash is computed once, in the constructor.
 */
package com.drasavo.endcycle;

/** A composite key that groups the API call and the call's parameters. */
public final class CacheKey<O extends ApiCall.Options> {

	public final ApiCall<O> owner;
	public final O key;

	public final boolean anonymous;

	public final int hash;

	public CacheKey(ApiCall<O> owner) {

		this.anonymous = true;
		this.owner = owner;
		this.key = null;
		// The identity hash keeps anonymous keys apart even when they share an owner.
		this.hash = System.identityHashCode(this);
	}

	public CacheKey(ApiCall<O> owner, O key) {

		this.anonymous = false;
		this.owner = owner;
		this.key = key;
		// The hash is fixed here, so changing the options object afterwards would make hashCode
		// disagree with equals.
		this.hash = ObjectUtils.hash(new Object[]{this.owner, this.key});
	}

	public static <O extends ApiCall.Options> CacheKey<O> create(ApiCall<O> owner, O key) {

		return new CacheKey<>(owner, key);
	}

	public static <O extends ApiCall.Options> CacheKey<O> createAnonymous(ApiCall<O> owner) {

		return new CacheKey<>(owner);
	}

	@Override public final boolean equals(Object o) {

		if (o == this) {
			return true;
		}

		if (!(o instanceof CacheKey)) {
			return false;
		}

		CacheKey<?> other = (CacheKey<?>) o;

		// A false result whenever either side is anonymous means two distinct anonymous keys never
		// match.
		return !anonymous && !other.anonymous
				&& ObjectUtils.equal(owner, other.owner)
				&& ObjectUtils.equal(key, other.key);
	}

	@Override public final int hashCode() {

		return hash;
	}

	public final String getApiName() {

		return owner.getName();
	}

}
