/*
 * Runnable that holds the owner's lock around execute. It skips execute when the thread is
 * interrupted, clearing that flag, and passes runtime exceptions to the owner's error handler.
 */
package com.drasavo.endcycle;

public abstract class LockedTask implements Runnable {
	
	public final ResultClient owner;
	
	public LockedTask (ResultClient owner) {
		this.owner = owner;
	}
	
	public abstract void execute ();
	

	@Override
	public void run()
	{
		ResultClient.getLock(owner).lock();
		try
		{
			if (Thread.interrupted())
			{
				
				return;
			}
			execute();
		}
		catch (RuntimeException ex)
		{
			
			ResultClient.getErrorHandler(owner).handle(ex);
		} finally
		{
			ResultClient.getLock(owner).unlock();
			
		}
	}
	
}
