/*
 * One kerning pair of a font, matched by its two character codes.
 */
package com.drasavo.endcycle.engine.fonts.data;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.Data;

/**
 * Space added to the advance of the character before when the character after follows it.
 */
@KeepClass
@Data
public class Kerning {

    public int before;
    public int after;
    /**
     * Example: before 65, after 86 and kerning -1 draw character 86 one unit closer after
     * character 65.
     */
    public int kerning;
}
