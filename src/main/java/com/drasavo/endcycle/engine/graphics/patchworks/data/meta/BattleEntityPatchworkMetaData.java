/*
 * Builds a PatchworkData for a battle entity from fixed drawable slots plus a list of extra
 * states. createPatchworkData copies the name, id, default state and customization settings. It
 * then adds an idle state and one state for each slot whose drawable is set. createSimpleState
 * gives each of these the shared shadow offsets, and addState links it to the state it leads into.
 * Extra states are appended next. For each movement direction that none of them covers, a
 * tile-move state reusing the idle image is added.
 */
package com.drasavo.endcycle.engine.graphics.patchworks.data.meta;

import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkMetaData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkStateData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkStateDrawableData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkStateType;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.custom.Customizable;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@KeepClass
@Getter
@Setter
@EqualsAndHashCode
public class BattleEntityPatchworkMetaData implements Identifiable, PatchworkMetaData {
  @Tagged2 public ID id;
  public String name;
  public EmptyMarker defaultState = BattlePatchworkState.IDLE;
  public PatchworkStateDrawableData idle = new PatchworkStateDrawableData();
  public PatchworkStateDrawableData hurt = new PatchworkStateDrawableData();
  public PatchworkStateDrawableData stunStart = new PatchworkStateDrawableData();
  public PatchworkStateDrawableData stunEnd = new PatchworkStateDrawableData();
  public PatchworkStateDrawableData cast = new PatchworkStateDrawableData();
  public PatchworkStateDrawableData attack = new PatchworkStateDrawableData();
  public PatchworkStateDrawableData defend = new PatchworkStateDrawableData();
  public EmptyMarker hurtLeadsInto = BattlePatchworkState.IDLE;
  public EmptyMarker attackLeadsInto = BattlePatchworkState.IDLE;
  public EmptyMarker castLeadsInto = BattlePatchworkState.IDLE;
  public EmptyMarker defendLeadsInto;
  public float shadowX;
  public float shadowY;
  public List<PatchworkStateData> extraStates = new ArrayList<>();
  public boolean keepUncustomized;
  public List<Customizable> customizables = new ArrayList<>();

  @Override
  public PatchworkData createPatchworkData() {
    PatchworkData data = new PatchworkData();
    data.setName(name);
    data.setId(id);
    data.setDefaultState(defaultState);
    data.setKeepUncustomized(keepUncustomized);
    data.setCustomizables(customizables);
    // Idle is added even when its drawable is null, and it has no follow-up state.
    addState(data, createSimpleState(BattlePatchworkState.IDLE, idle), null);
    // Each optional slot is skipped when its drawable is null.
    if (hurt.getDrawable() != null) addState(data, createSimpleState(BattlePatchworkState.FLINCH, hurt), hurtLeadsInto);
    if (stunStart.getDrawable() != null) addState(data, createSimpleState(BattlePatchworkState.STUN_START, stunStart), null);
    // STUN_END uses hurtLeadsInto as its follow-up, while STUN_START gets null.
    if (stunEnd.getDrawable() != null) addState(data, createSimpleState(BattlePatchworkState.STUN_END, stunEnd), hurtLeadsInto);
    if (attack.getDrawable() != null) addState(data, createSimpleState(BattlePatchworkState.ATTACKING, attack), attackLeadsInto);
    if (cast.getDrawable() != null) addState(data, createSimpleState(BattlePatchworkState.CASTING, cast), castLeadsInto);
    // defendLeadsInto has no initializer, so this state leads nowhere unless it is set.
    if (defend.getDrawable() != null) addState(data, createSimpleState(BattlePatchworkState.DEFENDING, defend), defendLeadsInto);

    boolean foundForward = false;
    boolean foundBackward = false;

    for (PatchworkStateData extraState : extraStates) {
      // The caller's PatchworkStateData objects are changed in place and added by reference, so
      // their shadow offsets always match this entity's.
      extraState.setShadowOffsetX(shadowX);
      extraState.setShadowOffsetY(shadowY);
      data.getStates().add(extraState);

      // States are compared by identity, so only the BattlePatchworkState constants themselves
      // count as movement states.
      if (extraState.getState() == BattlePatchworkState.MOVING_FORWARD) {
        foundForward = true;
      } else if (extraState.getState() == BattlePatchworkState.MOVING_BACKWARD) {
        foundBackward = true;
      }
    }

    // An empty extraStates list leaves both flags false, so both fallback movement states are
    // added.
    if (!foundForward) {
      addState(data, createSimpleState(BattlePatchworkState.MOVING_FORWARD, idle), null).setType(
          PatchworkStateType.TILE_MOVE_FORWARD);
    }

    if (!foundBackward) {
      // Unlike the forward fallback, the backward fallback returns to IDLE, and its type makes
      // create() build a TileMovePatchworkState(true).
      addState(data, createSimpleState(BattlePatchworkState.MOVING_BACKWARD, idle), BattlePatchworkState.IDLE).setType(
          PatchworkStateType.TILE_MOVE_BACKWARD);
    }

    return data;
  }

  /**
   * With name "Slime", this gives the id's string form followed by " - (Battle) Slime".
   */
  public String getDataName() {
    return id + " - " + "(Battle) " + name;
  }

  @Override
  public Object getModId() {
    return id;
  }

  /**
   * The drawableData reference itself goes into the image list, so the idle object is shared by
   * the IDLE state and any fallback movement states.
   */
  public PatchworkStateData createSimpleState(EmptyMarker state, PatchworkStateDrawableData drawableData) {
    PatchworkStateData stateData = new PatchworkStateData();
    stateData.setState(state);
    stateData.getImages().add(drawableData);
    stateData.setShadowOffsetX(shadowX);
    stateData.setShadowOffsetY(shadowY);

    return stateData;
  }

  /**
   * Returns the same state so that callers can chain setType on it.
   */
  private PatchworkStateData addState(PatchworkData patchworkData, PatchworkStateData stateData, EmptyMarker leadsInto) {
    patchworkData.getStates().add(stateData);
    stateData.setLeadsInto(leadsInto);

    return stateData;
  }

  @Override public void prepareEquals() {
    EqualsHelper.prepare(this);
  }
}
