/*
 * Lists the reaction icons; each constant stores the ID of its Drawables entry, read once when the
 * enum is initialised.
 */
package com.drasavo.endcycle.engine.objects.visuals;

import com.drasavo.endcycle.Assets2;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

@KeepClass
public enum EmotupType {
    BIG_SURPRISE(Drawables.reaction_iii.getId()),
    SURPRISE_MARK(Drawables.reaction_i.getId()),
    WHAT(Drawables.reaction_ip.getId()),
    QUESTION(Drawables.reaction_p.getId()),
    DOTDOTDOT(Drawables.reaction____.getId()),
    LOVE(Drawables.reaction_love.getId()),
    BLUSH(Drawables.reaction_blush.getId()),
    GRIN(Drawables.reaction_grin.getId()),
	UNSURE(Drawables.reaction_unsure.getId()),
	CRYING(Drawables.reaction_crying.getId()),
	CHEEKY(Drawables.reaction_cheeky.getId()),
	SURPRISE(Drawables.reaction_surprise.getId()),
	UNCOMFORTABLE(Drawables.reaction_uncomfortable.getId()),
	ANNOYED(Drawables.reaction_annoyed.getId()),
	ANGRY(Drawables.reaction_angry.getId()),
	LAUGHING(Drawables.reaction_laughing.getId()),
	TONGUE(Drawables.reaction_tongue.getId()),
	SMILE(Drawables.reaction_smile.getId()),
	HAPPY(Drawables.reaction_happy.getId()),
	CAT(Drawables.reaction_cat.getId()),
	WHY(Drawables.reaction_why.getId()),
	SBAHJ(Drawables.reaction_sbahj.getId()),
	SAD(Drawables.reaction_sad.getId()),
	OWO(Drawables.reaction_owo.getId()),
	COOL(Drawables.reaction_cool.getId()),
	THINK(Drawables.reaction_think.getId()),
	F(Drawables.reaction_f.getId()),
	SWEAT(Drawables.reaction_sweat.getId()),;

	/**
	 * This is the key passed to Assets2; only the ID is kept here, not the drawable itself.
	 */
	public ID drawable;

    EmotupType(ID drawable) {
		this.drawable = drawable;
    }

    /**
     * The ID is resolved through the Assets2 singleton on each call, so the result is whatever
     * that registry currently holds for the ID, and nothing is cached in the enum.
     */
    public Drawable getDrawable(){
		return Assets2.getInstance().getDrawable(drawable);
    }
}
