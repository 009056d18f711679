/*
 * A closing screen that is its own Runnable. When shown, it hands itself to the effects scheduler
 * with a delay of 2, and running it exits the application through libGDX. On disposal it adds an
 * image scaled to height 80 at the screen centre. It also adds a caption whose y is the centre
 * minus half the image height minus 20.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;

public class ThankYouScreen extends BaseScreen implements Runnable
{

	@Override
	public void onDispose()
	{
		super.onDispose();
		Drawable thankColor = new Drawable(Colors.thankYouImage);
		thankColor.setScaleFromHeight(80);
		SceneElement cel = new SceneElement(thankColor, (byte) 5, ScreenUtils.getWidth() * 0.5f, ScreenUtils.getHeight() * 0.5f, 0, 0);
		addObject(cel);	
		StringDisplay sd = TextFactory.createWithFont(Fonts.FONT_WHITED, "Thank you for playing!", ScreenUtils.getWidth() * 0.5f, ScreenUtils.getHeight() * 0.5f - thankColor.getHeight() * 0.5f - 20f, 5.0f);
		sd.setLetterSpacing(8f);
		addObject(sd);
	}

	@Override
	public void run()
	{
		Gdx.app.exit();
	}

	@Override
	public void show()
	{
		super.show();
		// The screen passes itself as the task, so run is what fires after the delay.
		this.getEffects().scheduleAfter(this, 2);
	}
	
	
}
