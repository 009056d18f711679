/*
 * Lets text fields accept, change or reject each typed character, given the text so far.
 */
package com.drasavo.endcycle;

/**
 * Filters a character typed into a text field: returns the character to insert (possibly changed)
 * or 0 to reject it.
 */
public interface CharFilter {
    char filter(String text, char typed);
}
