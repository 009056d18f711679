/*
 * Builds CharFilter lambdas that take the text so far and a typed character, and return the
 * character to insert or 0 to reject it.
 */
package com.drasavo.endcycle;

/**
 * Character filters for text input.
 */
public class InputFilters {

	public static final String ALLOWED_CODE_CHARS = "ACDEFGHJKLMNOPQRTUVWXYZ12345789";

	public static final String ALLOWED_EMAIL_CHARS = ".!#$%&'*+-/=?^_`{|}~";


	public static final CharFilter upperCaseFilter;

	static {
		CharFilter emailCatalog = (src, in) -> {
			// Only allow one `@` character, letters, digits and ALLOWED_EMAIL_CHARS
			if (in == '@' && !src.contains("@")) {
				return in;
			}
			if (Character.isDigit(in) ||
					Character.isLetter(in) ||
					ALLOWED_EMAIL_CHARS.indexOf(in) != -1) {
				return in;
			}
			return 0;
		};

		upperCaseFilter = (src, in) -> Character.toUpperCase(in);

		CharFilter lowerCaseFilter = (src, in) -> Character.toLowerCase(in);

		// Upper-cases first. 'k' gives 'K', which is kept; 'b' gives 'B', which is not listed and
		// is rejected.
		CharFilter codeFilter = (src, in) -> {
			char c = InputFilters.upperCaseFilter.filter(src, in);
			if (ALLOWED_CODE_CHARS.indexOf(c) != -1) {
				return c;
			}
			return 0;
		};
	}


}
