package com.drasavo.endcycle;

/** Holds a name and an e-mail address; instances are made through {@link Builder}. */
public final class Credentials {

	public String name;
	public String email;

	public Credentials() {

	}

	public String getName() {

		return name;
	}

	public String getEmail() {

		return email;
	}

	/**
	 * Builder for {@link Credentials} instances.
	 */
	public static final class Builder {

		public String name;
		public String email;

		/**
		 * Default no-op constructor.
		 */
		public Builder() {
		}

		/**
		 * Sets the {@code name} of the {@link Credentials} instance to be constructed.
		 */
		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		/**
		 * Sets the {@code email} of the {@link Credentials} instance to be constructed.
		 */
		public Builder setEmail(String email) {
			this.email = email;
			return this;
		}

		/**
		 * Constructs a {@link Credentials} instance from the values of this builder.
		 */
		public Credentials build() {
			Credentials result = new Credentials();
			result.name = name;
			result.email = email;
			return result;
		}
	}

	/**
	 * @return A new {@link Builder} object for constructing {@link Credentials} objects.
	 */
	public static Builder builder() {
		return new Builder();
	}

}
