/*
 * Names the built-in vocstyles by fixed IDs and looks each style up in VocStyleRegistry when
 * asked, so the enum holds no style data itself.
 */
package com.drasavo.endcycle.features.vocs.styles;

import com.drasavo.endcycle.VocStyleRegistry;
import com.drasavo.endcycle.utils.ID;

public enum VocStyles {
	Heal(new ID(0L,0L)),
	Normal(new ID(0L,1L)),
	Fire(new ID(0L,2L)),
	Nature(new ID(0L,3L)),
	Elec(new ID(0L,4L)),
	Water(new ID(0L,5L)),
	Copy(new ID(0L,6L)),
	Poison(new ID(0L,7L)),
	Regen(new ID(0L,8L)),
	Berserk(new ID(0L,9L)),
	Meek(new ID(0L,10L)),
	Push(new ID(0L,11L)),
	Pull(new ID(0L,12L)),
	Up(new ID(0L,13L)),
	Down(new ID(0L,14L)),
	Rush_Back(new ID(0L,15L)),
	Rush_2(new ID(0L,16L)),
	Rush_3(new ID(0L,17L)),
	Rush_Up(new ID(0L,18L)),
	Rush_Down(new ID(0L,19L)),
	Turn(new ID(0L,20L)),
	Fast(new ID(0L,21L)),
	Slow(new ID(0L,22L)),
	Haste(new ID(0L,23L)),
	Brake(new ID(0L,24L)),
	Blind(new ID(0L,25L)),
	Float(new ID(0L,26L)),
	Freeze(new ID(0L,27L)),
	Eject(new ID(0L,28L)),
	Crack(new ID(0L,29L)),
	Repair(new ID(0L,30L)),
	SuperArmor(new ID(0L,31L)),
	Flinch(new ID(0L,32L)),
	Charge(new ID(0L,34L)),
	Infuse(new ID(0L,35L)),
	Flip(new ID(0L,36L)),
	Metal(new ID(0L,37L)),
	Ice(new ID(0L,38L)),
	Grass(new ID(0L,40L)),
	/**
	 * Declaration order does not follow the ID numbers: Anti takes 33 and Alarmed 39, after Grass
	 * at 40. So ordinal() cannot stand in for the second ID part.
	 */
	Anti(new ID(0L,33L)),
	Alarmed(new ID(0L,39L)),
	Tense(new ID(0L,41L));
	public final ID id;

	VocStyles(ID id) {
		this.id = id;
	}

	/**
	 * Get the vocstyle associated with this entry.
	 * 
	 * @return VocStyle associated with this entry.
	 */
	public VocStyle get() {
		// Each call asks the registry again, so the result is whatever is registered under this id
		// at that moment.
		return VocStyleRegistry.getStyle(id);
	}

	public ID getId() {
		return id;
	}
}
