/*
 * Builds names from a consonant set and a vowel set, switching letter by letter, using libGDX's
 * shared generator.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random pronounceable names in upper case, used as seeds when the player gives none.
 */
public class RandomNames {
    public static final String CONSONANTS = "BCDFGHJKLMNPRSTVZ";
    public static final String VOWELS = "AEIOU";

    /**
     * Six to eight letters, consonants and vowels taking turns, e.g. "KORUVATI".
     */
    public static String generate() {
        // MathUtils.random(start, end) includes both ends, so 6, 7 or 8.
        int length = MathUtils.random(6, 8);
        StringBuilder name = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            String letters = i % 2 == 0 ? CONSONANTS : VOWELS;
            // MathUtils.random(n) includes n, so length - 1 keeps the index inside the string.
            name.append(letters.charAt(MathUtils.random(letters.length() - 1)));
        }
        return name.toString();
    }
}
