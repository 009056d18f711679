/*
 * Holds the static registry of script types that scripts are built from by name. load fills a list
 * and a map with one identifier per script class, then sorts the list by data name and, in debug
 * mode, logs every entry. get and getIdentifier look up the map by the identifier's name, which is
 * the fully qualified class name, and get builds a new instance on each call. Both collections are
 * null until load runs, so load must come before any add or lookup.
 */
package com.drasavo.endcycle.features.scripts;

import com.badlogic.gdx.Gdx;
import com.drasavo.endcycle.ScreenUtils;
import com.drasavo.endcycle.features.scripts.battle.AddEntityScript;
import com.drasavo.endcycle.features.scripts.battle.CampaignEndBattleScript;
import com.drasavo.endcycle.features.scripts.battle.CampaignStartBattleScript;
import com.drasavo.endcycle.features.scripts.battle.CreateAudienceScript;
import com.drasavo.endcycle.features.scripts.battle.EndBattleScript;
import com.drasavo.endcycle.features.scripts.battle.FadeBattleScript;
import com.drasavo.endcycle.features.scripts.battle.MoveEntityScript;
import com.drasavo.endcycle.features.scripts.battle.RemoveEntityScript;
import com.drasavo.endcycle.features.scripts.battle.ShakeEntityScript;
import com.drasavo.endcycle.features.scripts.battle.StormEntitiesScript;
import com.drasavo.endcycle.features.scripts.battle.ToggleEntityVisibilityScript;
import com.drasavo.endcycle.features.scripts.battle.ToggleHealthScript;
import com.drasavo.endcycle.features.scripts.battle.TurnEntityScript;
import com.drasavo.endcycle.features.scripts.battle.ZoomOnEntityScript;
import com.drasavo.endcycle.features.scripts.general.SetStateScript;
import com.drasavo.endcycle.features.scripts.general.StartDialogueScript;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScriptCatalog {

    /**
     * Keyed by fully qualified class name; adding a class twice replaces its map entry while the
     * list keeps both.
     */
    public static Map<String, ScriptIdentifier> scriptMap;
    public static List<ScriptIdentifier> scripts;

    public static void add(Class<? extends Script> script) {
        if (script != null) {
            ScriptIdentifier identifier = new ScriptIdentifier(script);
            scripts.add(identifier);
            scriptMap.put(identifier.getName(), identifier);
        }
    }

    /**
     * Returns null for an unknown name instead of throwing; otherwise a fresh script on each call.
     */
    public static Script get(String script) {
        ScriptIdentifier identifier = getIdentifier(script);
        return identifier == null ? null : identifier.create();
    }

    /**
     * Returns the live list, so callers see the catalog's own sorted order.
     */
    public static List<ScriptIdentifier> getAll() {
        return scripts;
    }

    public static ScriptIdentifier getIdentifier(String name) {
        return scriptMap.get(name);
    }

    /** Initializes script catalog and sorts the scripts by their data name. */
    public static void load() {
        scripts = new ArrayList<>(100);
        scriptMap = new HashMap<>(100);

        add(TurnEntityScript.class);
        add(ShakeEntityScript.class);
        add(ToggleEntityVisibilityScript.class);
        add(SetStateScript.class);
        add(StartDialogueScript.class);
        add(MoveEntityScript.class);
        add(EndBattleScript.class);
        add(CampaignStartBattleScript.class);
        add(CampaignEndBattleScript.class);
        add(FadeBattleScript.class);
        add(ToggleHealthScript.class);
        add(ZoomOnEntityScript.class);
        add(StormEntitiesScript.class);
        add(CreateAudienceScript.class);
        add(AddEntityScript.class);
        add(RemoveEntityScript.class);

        // Sorting after all adds orders getAll by data name, e.g. EndBattle before MoveEntity; the
        // map does not depend on order.
        Collections.sort(scripts);
        if (ScreenUtils.debug) {
            Gdx.app.debug("Scripts", "List of Scripts:");
            for (ScriptIdentifier scriptIdentifier : scripts) {
                Gdx.app.debug("Scripts", scriptIdentifier.getName());
            }
        }
    }

}
