/*
 * Tracks which role pack of an owner's voc pack is active and turns slot presses into voc use.
 * attach loads the pack's role packs, name and normal role, then sets the owner. selectRole and
 * scrollRole change the active role and post a role-switch event, and useVocAt tries the voc in
 * the given slot of the active role. A voc that cannot be used while its gauge is full is kept as
 * the selection, and clearSelection tries it again later.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;

public class VocSelector {
    public int roleIndex;
    public RolePack[] rolePacks;
    public int normalRole;
    public String packName;
    public BattleEntity owner;
    public Voc selectedVoc;
    public KeyCode selectedKey;

    public void setOwner(BattleEntity owner) {
        this.owner = owner;
    }

    public int getNormalRole() {
        return this.normalRole;
    }

    public String getPackName() {
        return this.packName;
    }

    public int getRoleCount() {
        return this.rolePacks == null ? 0 : this.rolePacks.length;
    }

    public BattleEntity getOwner() {
        return this.owner;
    }

    public void clearSelection() {
        if (this.selectedVoc != null) {
            // The selection is kept only while the retry fails and the gauge is still full, so
            // later calls keep trying it.
            if (this.tryUseVoc(this.selectedVoc, this.selectedKey) || !this.owner.isGaugeFull(this.selectedVoc.getSlot())) {
                this.selectedVoc = null;
            }

        }
    }

    public void setRolePacks(RolePack[] rolePacks) {
        this.rolePacks = rolePacks;
    }

    public RolePack getCurrentRolePack() {
        return this.getRolePack(this.roleIndex);
    }

    // Without infinite scroll the role can only move away from or back to the normal role.
    public void scrollRole(int direction) {
        // A role index of -1, or having no role packs, turns scrolling off.
        if (this.roleIndex != -1 && this.rolePacks != null) {
            // Adding the length stops a step of -1 from going negative: with 3 packs, index 0 and
            // direction -1 give (-1 + 3 + 0) % 3 = 2.
            int newIndex = (direction + this.rolePacks.length + this.roleIndex) % this.rolePacks.length;
            // With normal role 1 and three packs, moving from 0 to 1 or from 1 to 2 is allowed,
            // but moving from 2 to 0 is blocked because neither is the normal role.
            if (GameSettings.getInstance().isInfiniteScroll() || newIndex == this.normalRole || this.roleIndex == this.normalRole) {
                if (newIndex != this.roleIndex) {
                    this.selectRole(newIndex, true);
                }
            }
        }
    }

    public void attach(BattleEntity entity) {
        this.applyPack(entity.getVocPack());
        this.setOwner(entity);
    }

    public RolePack getRolePack(int index) {
        if (this.rolePacks != null && this.rolePacks.length != 0) {
            // An index out of range falls back to the first pack instead of failing.
            return index >= 0 && index < this.rolePacks.length ? this.rolePacks[index] : this.rolePacks[0];
        } else {
            return null;
        }
    }

    public void applyPack(VocPack vocPack) {
        if (vocPack != null) {
            this.packName = vocPack.getName();
            this.setRolePacks(vocPack.getVocs());
            this.normalRole = vocPack.getNormal();
            this.selectRole(vocPack.getNormal(), false);
        }
    }

    public void useVoc(Voc voc, KeyCode keyInfo) {
        // The BATTLE_VOC event is posted before the owner acts on the voc.
        this.owner.getBattle().post(EventType.BATTLE_VOC, this.owner, voc);
        this.owner.useVoc(voc, keyInfo);
    }

    public final boolean tryUseVoc(Voc voc, KeyCode keyInfo) {
        // The owner must be ready to act and the gauge for the voc's slot must be ready.
        if (this.owner.isReadyToAct() && this.owner.isGaugeReady(voc.getSlot())) {
            this.useVoc(voc, keyInfo);
            return true;
        } else {
            return false;
        }
    }

    public final void flashRoleColor(Color color) {
        if (color != null && this.owner.getAlpha() > 0.0F && !this.owner.isHidden()) {
            this.addEffect(new RoleChangeFader(this.owner, color));
        }

    }

    public void addEffect(RoleChangeFader fader) {
        this.owner.getBattle().addObject(fader, false);
    }

    public void selectRole(int roleIndex, boolean flashEffect) {
        if (this.roleIndex != roleIndex) {
            this.roleIndex = roleIndex;
            if (flashEffect) {
                // The array is indexed directly here, with no fallback to pack 0, so roleIndex
                // must be in range.
                this.flashRoleColor(this.rolePacks[roleIndex].getColor());
                this.owner.getBattle().playSound(Sounds.battle_ui_role);
            }

            // Posted for every real change of role, whether or not the flash is shown.
            this.owner.getBattle().post(EventType.BATTLE_ROLE_SWITCHED, roleIndex);
        }
    }

    public int getRoleIndex() {
        return this.roleIndex;
    }

    public Color getRoleColor(int index) {
        RolePack rolePack = this.getRolePack(index);
        return rolePack == null ? null : rolePack.getColor();
    }

    public boolean useVocAt(int slot, KeyCode keyInfo) {
        return this.useVocAtRole(this.roleIndex, slot, keyInfo);
    }

    public boolean useVocAtRole(int roleIndex, int slot, KeyCode keyInfo) {
        SlotArray slots = this.getRolePack(roleIndex);
        if (slots != null && slot >= 0 && slot < slots.size()) {
            Voc voc = (Voc)slots.get(slot);
            if (voc != null && this.owner != null) {
                if (this.tryUseVoc(voc, keyInfo)) {
                    this.owner.triggerEvent(EventType.BATTLE_VOC_USE, slot, this.owner);
                    return true;
                }

                // When a use fails and the gauge is full, the voc is buffered for clearSelection;
                // otherwise an error event is sent. Both paths return false.
                if (this.owner.isGaugeFull(voc.getSlot())) {
                    this.owner.triggerEvent(EventType.BATTLE_VOC_BUFFER, slot, this.owner);
                    this.setSelectedVoc(voc, keyInfo);
                } else {
                    this.owner.triggerEvent(EventType.BATTLE_VOC_USE_ERROR, slot, this.owner);
                }
            }
        }

        return false;
    }

    public void setSelectedVoc(Voc voc, KeyCode keyInfo) {
        this.selectedVoc = voc;
        this.selectedKey = keyInfo;
    }
}
