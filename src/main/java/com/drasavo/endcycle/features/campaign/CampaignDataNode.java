/*
 * Describes one campaign step as mutable public fields: a battle ID, two dialogue IDs that start
 * null, timing and threshold numbers, and a ScriptList created for each instance.
 */
package com.drasavo.endcycle.features.campaign;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.scripts.ScriptList;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

@KeepClass
@Data
public class CampaignDataNode {

    public String name;

    public String description;

    public ID battle;

    public ID dialogue = null;

    public float dialogueDelay;

    public ID dialogueAfter = null;

    public boolean startAfterDialogue = true;

    public boolean endAfterDialogue = true;

    public boolean leaveAlive;

    /**
     * These defaults hold for every new node until they are overwritten.
     */
    public int attackStar = 15;

    public double timeTwoStars = 30;

    public double timeOneStar = 45;

    public ScriptList onLoad = new ScriptList();

}
