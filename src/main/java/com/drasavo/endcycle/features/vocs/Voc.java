/*
 * Models one VOC as an AttackShell holding its base stats, plus an optional VocStyle that changes
 * level, power, crush, element and the battle copy of the shell. getLevel, getPower, getElement
 * and getCrushPower ask the style when one is set and otherwise read the shell. getImage cuts one
 * cell out of an animated sprite sheet into the reused region field, so each call overwrites the
 * region returned by the last one. copyTo copies references, so copies share the same shell, tags,
 * style and position objects.
 */
package com.drasavo.endcycle.features.vocs;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.AnimatedDrawable;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.ScreenMetrics;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.position.VocPosition;
import com.drasavo.endcycle.features.vocs.position.VocPositionType;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@KeepClass
public class Voc implements EqualsPreparable, Identifiable, Identifiable2 {
    public static int MAX_LEVEL = 5;
    /**
     * isIllegal uses this bound: a styled VOC whose shell level is below it is rejected.
     */
    public static int MIN_LEVEL = 1;

    @Tagged2
    public ID id = new ID();
    @Getter
    public Role role = Role.ATTACK;
    @Getter
    public VocType vocType = null;
    @Getter
    public DrawableId drawable;
    /**
     * Cell size in pixels. getImage adds a 1-pixel gap after each cell when it steps across the
     * sheet.
     */
    public int imageHeight = 19;
    public int imageWidth = 19;
    /**
     * -1 means the VOC has no image, and getImage then returns null.
     */
    @Getter
    public int imageIndex;
    @Getter
    public boolean visible;
    public AttackShell attackShell;
    public List<VocTag> tags = new ArrayList<>();

    @Getter
    public VocPosition optimalPosition = new VocPosition(VocPositionType.FURTHER, 0, VocPositionType.EQUAL, 0);
    @Getter
    public VocPosition minimalPosition = new VocPosition(VocPositionType.IGNORE, 0, VocPositionType.IGNORE, 0);

    /**
     * Transient, so getImage recreates it when it is null after loading.
     */
    public transient TextureRegion region = new TextureRegion();
    public transient VocStyle style;

    public Voc(){
        this(true);
    }

    /**
     * Passing false leaves attackShell null, so every method that reads the shell needs one to be
     * set later, as copyTo or VocEntry.read do.
     */
    public Voc(boolean fillEmptyShell) {
        this.drawable = new DrawableId(Drawables.vocs);
        if(fillEmptyShell){
            this.attackShell = new AttackShell();
        }
    }

    public Voc(ID id) {
        this.drawable = new DrawableId(Drawables.vocs);
        this.id = id;
        this.attackShell = new AttackShell();
    }

    public Voc copy() {
        // The shell-less constructor avoids building a shell that copyTo replaces right away.
        return copyTo(new Voc(false));
    }

    /**
     * The copy is shallow: shell, tags list, style and positions are the same objects, so changing
     * the copy's tags list also changes this VOC's. The target keeps its own region.
     */
    public Voc copyTo(Voc other){
        other.id = id;
        other.drawable = drawable;
        other.imageWidth = imageWidth;
        other.imageHeight = imageHeight;
        other.imageIndex = imageIndex;
        other.style = style;
        other.attackShell = attackShell;
        other.role = role;
        other.vocType = vocType;
        other.visible = visible;
        other.tags = tags;
        other.minimalPosition = minimalPosition;
        other.optimalPosition = optimalPosition;
        return other;
    }

    /**
     * Copies the attack shell and applies this VOC's role and style to the copy.
     */
    public AttackShell createAttackShell() {
        AttackShell attack = getAttackShell().copy();
        // The role is set before the style runs, so style.modify sees this VOC's role on the shell
        // it changes.
        attack.setRole(role);
        if(style != null){
            style.modify(attack);
        }
        return attack;
    }

    @Override
    public ID getId() {
        return id;
    }

    @Override
    public Object getModId() {
        return id;
    }

    public TextureRegion getRegion() {
        return region;
    }

    public DrawableId getDrawable() {
        return drawable;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public List<VocTag> getTags() {
        return tags;
    }

    public VocStyle getStyle() {
        return style;
    }

    /**
     * Returns the replaced style so callers can restore it.
     */
    public VocStyle setStyle(VocStyle style) {
        VocStyle old = this.style;
        this.style = style;
        return old;
    }

    public AttackShell getAttackShell() {
        return attackShell;
    }

    public void setNameMessage(LocalizedMessage message) {
        // Needs a shell; after Voc(false) this fails until one is set.
        attackShell.setNameMessage(message);
    }

    @Override
    public void prepareEquals() {
        getAttackShell().fixFields();
    }

    public boolean canEqual(Object other) {
        return other instanceof Voc;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Voc)) {
            return false;
        }
        Voc other = (Voc) o;
        // canEqual is checked from the other side as well, so a subclass that overrides it can
        // refuse equality in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        // Every field but style and region is compared, so two VOCs that differ only in style are
        // equal here.
        if (getId() == null ? other.getId() != null : !getId().equals(other.getId())) {
            return false;
        }
        if (getRole() == null ? other.getRole() != null : !getRole().equals(other.getRole())) {
            return false;
        }
        if (getVocType() == null ? other.getVocType() != null : !getVocType().equals(other.getVocType())) {
            return false;
        }
        if (isVisible() != other.isVisible()) {
            return false;
        }
        if (getDrawable() == null ? other.getDrawable() != null : !getDrawable().equals(other.getDrawable())) {
            return false;
        }
        if (getImageHeight() != other.getImageHeight()) {
            return false;
        }
        if (getImageWidth() != other.getImageWidth()) {
            return false;
        }
        if (getImageIndex() != other.getImageIndex()) {
            return false;
        }
        if (getTags() == null ? other.getTags() != null : !getTags().equals(other.getTags())) {
            return false;
        }
        if (getOptimalPosition() == null ? other.getOptimalPosition() != null
                : !getOptimalPosition().equals(other.getOptimalPosition())) {
            return false;
        }
        if (getMinimalPosition() == null ? other.getMinimalPosition() != null
                : !getMinimalPosition().equals(other.getMinimalPosition())) {
            return false;
        }
        if (getAttackShell() == null ? other.getAttackShell() != null
                : !getAttackShell().equals(other.getAttackShell())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, with 43 for null and 79 or 97 for the boolean,
        // so equal VOCs hash alike.
        int result = 1;
        result = result * 59 + (getId() == null ? 43 : getId().hashCode());
        result = result * 59 + (getRole() == null ? 43 : getRole().hashCode());
        result = result * 59 + (getVocType() == null ? 43 : getVocType().hashCode());
        result = result * 59 + (isVisible() ? 79 : 97);
        result = result * 59 + (getDrawable() == null ? 43 : getDrawable().hashCode());
        result = result * 59 + getImageHeight();
        result = result * 59 + getImageWidth();
        result = result * 59 + getImageIndex();
        result = result * 59 + (getTags() == null ? 43 : getTags().hashCode());
        result = result * 59 + (getOptimalPosition() == null ? 43 : getOptimalPosition().hashCode());
        result = result * 59 + (getMinimalPosition() == null ? 43 : getMinimalPosition().hashCode());
        result = result * 59 + (getAttackShell() == null ? 43 : getAttackShell().hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "{ID: " + id + ", " + attackShell.getName() + ", Style=" + style + '}';
    }

    public String getLabel() {
        // Level 0 shows as "MOC". For example, level 2 gives "Lv2 <name>: <description>".
        return (getLevel() == 0 ? "MOC" : "Lv" + getLevel()) + " " + name() + ": " + getDescription();
    }

    public String name() {
        return attackShell.getName();
    }

    /**
     * Hidden VOCs are illegal, and so are styled VOCs whose shell is below the minimum level.
     */
    public boolean isIllegal() {
        if (!visible) {
            return true;
        }
        // Example: a visible VOC whose shell is level 0 is legal with no style but illegal once
        // styled. VocEntry.read drops such a style.
        return style != null && attackShell != null && attackShell.getLevel() < MIN_LEVEL;
    }

    public TextureRegion getImage() {
        // No image!
        if (imageIndex == -1) {
            return null;
        }

        // Falls back to the shared modification image when this drawable has none.
        AnimatedDrawable animation = drawable.getImage();
        if (animation == null) {
            animation = Drawables.modification.getImage();
        }

        // All VOCs take their frame from the same global clock, so their animations stay in step.
        double stateTime = ScreenMetrics.stateTime;
        // The region can be null after loading because the field is transient.
        if (region == null) {
            region = new TextureRegion();
        }
        region.setRegion(animation.getFrameRegion(stateTime));
        // Flip signs are kept so the negative width or height set below keeps a flipped frame
        // flipped.
        int outX = region.isFlipX() ? -1 : 1;
        int outY = region.isFlipY() ? -1 : 1;

        // The extra 1 is the gap between cells, and ceil also counts a last cell with no trailing
        // gap. Example: frame width 59, cell width 19 gives 59/20 = 2.95, so 3 per row. Index 7 is
        // then column 1, row 2, with offsets x+20 and y+40.
        int perRow = MathUtils.ceil(region.getRegionWidth() / (imageWidth + 1f));
        int column = imageIndex % perRow;
        int row = imageIndex / perRow;

        region.setRegionX(region.getRegionX() + column * (imageWidth + 1));
        region.setRegionY(region.getRegionY() + row * (imageHeight + 1));

        region.setRegionWidth(imageWidth * outX);
        region.setRegionHeight(imageHeight * outY);

        return region;
    }

    /**
     * Returns the `displayed` slot for this VOC. Formula: `clamp(level - 1, 0, 3)` where `level` is the level of
     * this VOC including its style.
     */
    public int getSlot() {
        // Levels 0 and 1 both map to slot 0, and every level of 4 or more shares slot 3.
        return MathUtils.clamp(getLevel() - 1, 0, 3);
    }

    public int getPower() {
        // A style replaces the shell's own power value rather than adding to it.
        return style == null ? attackShell.getPower() : style.calculatePower(attackShell);
    }

    public String getDescription() {
        return attackShell.getDescriptionMessage().format();
    }

    public String getFullName() {
        StringBuilder sb = new StringBuilder();
        if (getLevel() != 0) {
            // For example, level 3 with a style gives "Lv3 <prefix>-<name>", and level 0 gives
            // "MOC <name>".
            sb.append("Lv").append(getLevel()).append(' ');
        } else {
            sb.append("MOC ");
        }
        if (style != null) {
            sb.append(style.getPrefix().format()).append('-');
        }
        sb.append(name());
        return sb.toString();
    }

    public String getDataName() {
        // For example, "<id> - Lv2 <name>". Level 0 is shown as "Lv0" here, not as "MOC".
        String name = id + " - ";
        name += "Lv" + getLevel() + " ";
        return name + name();
    }

    public int getLevel() {
        // Shell and style levels are summed. For example, a level 2 shell with a level 1 style
        // gives level 3.
        return attackShell.getLevel() + (style == null ? 0 : style.getLevel());
    }

    public VocElement getElement() {
        return style == null ? attackShell.getElement() : style.getElement(attackShell);
    }

    public int getCrushPower() {
        return style == null ? attackShell.getCrushPower() : style.calculateCrush(attackShell);
    }
}
