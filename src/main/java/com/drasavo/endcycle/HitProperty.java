/*
 * Carries the values one hit applies: its owner, damage, crush power, strength, panel, healing,
 * speed, element, ailments and shader. Lombok's @Data and @AllArgsConstructor add the accessors
 * and a constructor taking every field.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.proguard.KeepClassMembers;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.field.PanelType;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@KeepClassMembers
@Data
@AllArgsConstructor
public class HitProperty {
    public BattleEntity owner;
    public ShaderType shader=ShaderType.DEFAULT;
    public VocElement element=VocElement.NORMAL;
    public List<AilmentInflict> ailments=new ArrayList<>();
    public int damage;
    public int crushPower;
    public int strength;
    public PanelType panel;
    /**
     * Health the hit gives back instead of taking.
     */
    public int healing;
    /**
     * Speed factor of an entity that the hit puts on the field; 1 is normal speed.
     */
    public float speed = 1;

    /**
     * With element NORMAL, only INVERT is kept and any other shader becomes DEFAULT. With any
     * other element, DEFAULT becomes RECOLOR and any other shader is kept.
     */
    public ShaderType resolveShader(){
        if(element==VocElement.NORMAL){
            return shader==ShaderType.INVERT?shader:ShaderType.DEFAULT;
        }else{
            return shader==ShaderType.DEFAULT?ShaderType.RECOLOR:shader;
        }
    }

    /**
     * Uses the element colour only when the stored shader field is RECOLOR; any other value gives
     * white.
     */
    public Color getTint(){
        return shader==ShaderType.RECOLOR?getElementColor(): Color.WHITE;
    }
    public Color getElementColor(){
        return element.getColor();
    }

    /**
     * The ailment list is new, so adding to or removing from it leaves this hit unchanged. The
     * AilmentInflict objects and the owner are still shared.
     */
    public HitProperty copy(){
        HitProperty copy =new HitProperty();
        copy.setElement(element);
        copy.setAilments(new ArrayList<AilmentInflict>(ailments));
        copy.setDamage(damage);
        copy.setCrushPower(crushPower);
        copy.setStrength(strength);
        copy.setShader(shader);
        copy.setOwner(owner);
        copy.setPanel(panel);
        copy.setHealing(healing);
        copy.setSpeed(speed);
        return copy;
    }

    /**
     * Leaves the field initialisers in force: DEFAULT shader, NORMAL element, an empty ailment
     * list and speed 1.
     */
    public HitProperty() {
    }
}
