/*
 * One entry of a help tree: a name, text, optional drawable and tutorial, and the ID of its
 * parent. Depth is found by looking parents up in HelpDataRegistry, and getDataName uses it to
 * indent the name. Children are held in a list filled by addChild.
 */
package com.drasavo.endcycle.features.help;

import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.HelpDataRegistry;
import com.drasavo.endcycle.StringUtils;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.UnlocalizedMessage;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.screens.versus.tutorial.VsTutorials;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

@KeepClass
public class HelpData implements Identifiable, Identifiable2, EqualsPreparable {

    public ID drawable;
    /**
     * Transient, so serialization skips it; it starts empty and is filled by addChild or replaced
     * whole by setChildData.
     */
    public transient List<HelpData> childData = new ArrayList<>();
    @Tagged2 public ID id;
    public LocalizedMessage name = new UnlocalizedMessage();
    public boolean notMobile;
    public ID parent;
    public LocalizedMessage text = new UnlocalizedMessage();
    public VsTutorials tutorial;

    /**
     * Recurses through registry lookups of each parent: a root gives 0, a child of a root gives 1,
     * and its child gives 2.
     */
    private int getParents() {
        return parent == null ? 0 : HelpDataRegistry.findHelpData(parent).getParents() + 1;
    }

    public void addChild(HelpData data) {
        childData.add(data);
    }

    public void clearChildren() {
        childData.clear();
    }

    public List<HelpData> getChildData() {
        return childData;
    }

    /**
     * Indents by three spaces per ancestor, so an entry at depth 2 gets six leading spaces.
     */
    public String getDataName() {
        return StringUtils.repeat("   ", getParents()) + name.format();
    }

    public ID getDrawable() {
        return drawable;
    }

    @Override public ID getId() {
        return id;
    }

    @Override public Object getModId() {
        return id;
    }

    public LocalizedMessage getName() {
        return name;
    }

    public ID getParent() {
        return parent;
    }

    public LocalizedMessage getText() {
        return text;
    }

    public VsTutorials getTutorial() {
        return tutorial;
    }

    public boolean isNotMobile() {
        return notMobile;
    }

    public void setChildData(List<HelpData> childData) {
        this.childData = childData;
    }

    public void setDrawable(ID drawable) {
        this.drawable = drawable;
    }

    public void setId(ID id) {
        this.id = id;
    }

    public void setName(LocalizedMessage name) {
        this.name = name;
    }

    public void setNotMobile(boolean notMobile) {
        this.notMobile = notMobile;
    }

    /**
     * A parent equal to this entry's own id is stored as null, so this setter never makes an entry
     * its own parent; the check uses the current id, so setId should run first.
     */
    public void setParent(ID parent) {
        this.parent = ID.equals(id, parent) ? null : parent;
    }

    public void setText(LocalizedMessage text) {
        this.text = text;
    }

    public void setTutorial(VsTutorials tutorial) {
        this.tutorial = tutorial;
    }

    @Override public void prepareEquals() {
        EqualsHelper.prepare(this);
    }
}
