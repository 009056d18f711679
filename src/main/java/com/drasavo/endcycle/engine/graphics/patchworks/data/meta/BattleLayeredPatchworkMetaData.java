/*
 * Turns a compact battle sprite description into a PatchworkData. Each non-empty image list
 * becomes one state whose images are placed by adding the shared offsetX/offsetY to each entry's
 * own offset. Every built state shares the same shadow offset. createPatchworkData calls
 * createState and then addState for each list, in a fixed order. It always adds idle and the two
 * movement states, which both reuse the idle images, and then appends extraStates after
 * overwriting their shadow offsets.
 */
package com.drasavo.endcycle.engine.graphics.patchworks.data.meta;

import static com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkStateType.TILE_MOVE_BACKWARD;
import static com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkStateType.TILE_MOVE_FORWARD;
import static com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState.ATTACKING;
import static com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState.CASTING;
import static com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState.DEFENDING;
import static com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState.FLINCH;
import static com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState.IDLE;
import static com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState.MOVING_BACKWARD;
import static com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState.MOVING_FORWARD;
import static com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState.STUN_END;
import static com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState.STUN_START;

import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkMetaData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkStateData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkStateDrawableData;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.custom.Customizable;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@KeepClass
public class BattleLayeredPatchworkMetaData implements Identifiable, PatchworkMetaData {
    @Tagged2
    public ID id;
    public String name;
    /** Default X offset for every image */
    public float offsetX;
    /** Default Y offset for every image */
    public float offsetY;
    /** Default X offset for the shadow */
    public float shadowX;
    /** Default Y offset for the shadow */
    public float shadowY;
    public List<SimpleDrawableData> idle;
    public List<SimpleDrawableData> hurt;
    public List<SimpleDrawableData> stunStart;
    public List<SimpleDrawableData> stunEnd;
    public List<SimpleDrawableData> cast;
    public List<SimpleDrawableData> attack;
    public List<SimpleDrawableData> defend;
    public List<PatchworkStateData> extraStates;
    /**
     * Each LeadsInto marker is handed to setLeadsInto for the matching state when
     * createPatchworkData builds it.
     */
    public EmptyMarker hurtLeadsInto;
    public EmptyMarker attackLeadsInto;
    public EmptyMarker castLeadsInto;
    public EmptyMarker defendLeadsInto;
    public boolean keepUncustomized;
    public List<Customizable> customizables;
    
    /**
     * Every list starts empty so that createPatchworkData can call isEmpty and iterate without
     * null checks; hurt, attack and cast follow on into IDLE unless changed.
     */
    public BattleLayeredPatchworkMetaData() {
        hurtLeadsInto = IDLE;
        attackLeadsInto = IDLE;
        castLeadsInto = IDLE;
        customizables = new ArrayList<>();
        idle = new ArrayList<>();
        hurt = new ArrayList<>();
        stunStart = new ArrayList<>();
        stunEnd = new ArrayList<>();
        cast = new ArrayList<>();
        attack = new ArrayList<>();
        defend = new ArrayList<>();
        extraStates = new ArrayList<>();
    }
    
    public boolean canEqual(Object o) {
        return o instanceof BattleLayeredPatchworkMetaData;
    }
    
    @Override
    public Object getModId() {
        return id;
    }
    
    public String getDataName() {
        // Joins the id's string form and the name around a fixed "(Battle 2)" label.
        return id + " - (Battle 2) " + name;
    }
    
    @Override
    public PatchworkData createPatchworkData() {
        PatchworkData data = new PatchworkData();
        data.setName(name);
        data.setId(id);
        data.setDefaultState(IDLE);
        data.setKeepUncustomized(keepUncustomized);
        data.setCustomizables(customizables);
        // Idle is added first and unconditionally, even when its list is empty, and has no
        // follow-on state.
        addState(data, createState(IDLE, idle), null);
        // An empty list produces no state at all for that animation, rather than an imageless one.
        if (!hurt.isEmpty()) addState(data, createState(FLINCH, hurt), hurtLeadsInto);
        if (!stunStart.isEmpty()) addState(data, createState(STUN_START, stunStart), null);
        // Stun end takes its follow-on from hurtLeadsInto, while stun start gets none.
        if (!stunEnd.isEmpty()) addState(data, createState(STUN_END, stunEnd), hurtLeadsInto);
        if (!attack.isEmpty()) addState(data, createState(ATTACKING, attack), attackLeadsInto);
        if (!cast.isEmpty()) addState(data, createState(CASTING, cast), castLeadsInto);
        if (!defend.isEmpty()) addState(data, createState(DEFENDING, defend), defendLeadsInto);
        // Both movement states show the idle images; only backward leads into IDLE. addState
        // returns the state so its type can be set in the same expression.
        addState(data, createState(MOVING_FORWARD, idle), null).setType(TILE_MOVE_FORWARD);
        addState(data, createState(MOVING_BACKWARD, idle), IDLE).setType(TILE_MOVE_BACKWARD);
        // Extra states are added as given, after the generated ones; only their shadow offsets are
        // overwritten, and their image positions are not shifted by offsetX/offsetY.
        for (PatchworkStateData extraState : extraStates) {
            extraState.setShadowOffsetX(shadowX);
            extraState.setShadowOffsetY(shadowY);
            data.getStates().add(extraState);
        }
        return data;
    }
    
    /**
     * Appends the state to data's list and sets its follow-on; returns the same object for
     * chaining.
     */
    private PatchworkStateData addState(PatchworkData data, PatchworkStateData stateData, EmptyMarker leadsInto) {
        data.getStates().add(stateData);
        stateData.setLeadsInto(leadsInto);
        return stateData;
    }
    
    /**
     * Each position is the shared offset plus the entry's own offset, e.g. offsetX 10 and xOffset
     * -3 give xPos 7. An empty list yields a state with no images but with the shadow offsets set.
     */
    public PatchworkStateData createState(EmptyMarker state, List<SimpleDrawableData> simpleDataList) {
        PatchworkStateData stateData = new PatchworkStateData();
        stateData.setState(state);
        for (SimpleDrawableData simpleData : simpleDataList) {
            PatchworkStateDrawableData drawableData = new PatchworkStateDrawableData();
            drawableData.setXPos(offsetX + simpleData.getXOffset());
            drawableData.setYPos(offsetY + simpleData.getYOffset());
            drawableData.setDrawable(simpleData.getDrawable());
            stateData.getImages().add(drawableData);
        }
        stateData.setShadowOffsetX(shadowX);
        stateData.setShadowOffsetY(shadowY);
        return stateData;
    }
    
    @Override
    public void prepareEquals() {
        EqualsHelper.prepare(this);
    }
}
