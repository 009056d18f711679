package com.drasavo.endcycle;

public class TimedPhase extends FadingOverlay
{
	// Phase 1 slides in, then phase 0 fades out and finishes
	@Override
	public void updatePhase(float delta)
	{
		if (phase == 0)
		{
			// At the start of phase 0 the full-fade callback fires once before the fade begins to
			// drop.
			if (fade.atMax())
			{
				onFadeFull();
				beginSlide();
			}
			advanceOut(delta);
			if (!fade.decrease(delta))
			{
				finish();
			}
		}
		else if (phase == 1)
		{
			advanceIn(delta);
			if (!slide.increase(delta))
			{
				phase = 0;
				fade.toMax();
			}
		}
	}
	
	@Override
	public void drawIn(DrawBatch batch)
	{
		// In and out drawing are swapped relative to the parent, matching the reversed phase order
		// here.
		super.drawOut(batch);
	}
	
	@Override
	public void drawOut(DrawBatch batch)
	{
		super.drawIn(batch);
	}
	
	@Override
	public void reset()
	{
		super.reset();
		// Starts sliding in at full fade.
		phase = 1;
		fade.toMax();
		slide.toMin();
	}
}
