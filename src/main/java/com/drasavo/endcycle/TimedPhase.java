/*
 * A FadingOverlay whose start sets phase 1 with fade at its max and slide at its min, and whose
 * drawNext and drawCurrent call each other's superclass version.
 */
package com.drasavo.endcycle;

public class TimedPhase extends FadingOverlay
{
	// Phase 1 slides in, then phase 0 fades out and finishes
	@Override
	public void update(float delta)
	{
		if (phase == 0)
		{
			// fade is at its max on the first phase-0 update after the switch, so show then hide
			// run there.
			if (fade.atMax())
			{
				show();
				hide();
			}
			updateNext(delta);
			if (!fade.decrease(delta))
			{
				finish();
			}
		}
		else if (phase == 1)
		{
			updateCurrent(delta);
			if (!slide.increase(delta))
			{
				phase = 0;
				fade.toMax();
			}
		}
	}
	
	@Override
	public void drawNext(DrawBatch batch)
	{
		super.drawCurrent(batch);
	}
	
	@Override
	public void drawCurrent(DrawBatch batch)
	{
		super.drawNext(batch);
	}
	
	@Override
	public void start()
	{
		super.start();
		phase = 1;
		fade.toMax();
		slide.toMin();
	}
}
