package com.drasavo.endcycle;

import com.drasavo.utils.java.Supplier;

import java.util.ArrayList;

/**
 * Keeps reusable objects: acquire moves one from available to inUse and release moves it back.
 * Both are synchronized: the event bus's pool serves the render thread and the network thread.
 */
public class ObjectPool<T>
{
	public ArrayList<T> available;
	public ArrayList<T> inUse;

	public final Supplier<T> factory;
	
	public ObjectPool(Supplier<T> factory, int minSize)
	{
		this.factory = factory;
		this.available = new ArrayList<>(minSize);
		this.inUse = new ArrayList<>();
		
		preallocate(minSize);
	}
	
	public final void preallocate(int minSize)
	{
		available.ensureCapacity(minSize);
		inUse.ensureCapacity(minSize);
		
		// Counts both lists, so the pool only creates objects up to a total of minSize.
		while(inUse.size() + available.size() < minSize)
			available.add(factory.get());
	}
	
	/**
	 * Releases all objects in use.
	 */
	public synchronized void releaseAll()
	{
		available.addAll(inUse);
		inUse.clear();
	}
	
	/**
	 * Releases a single object back into the pool.
	 * @param t the object to release
	 */
	public synchronized void release(final T t)
	{
		// Objects this pool didn't hand out, or already released ones, are ignored.
		if(inUse.remove(t))
			available.add(t);
	}
	
	/**
	 * Fetches an object. If no objects are available, the pool grows by ten first.
	 */
	public synchronized T acquire()
	{
		if(available.size() == 0)
			preallocate(inUse.size() + available.size() + 10);
		
		// Removing index 0 shifts the whole list; the oldest available object comes out first.
		final T t = available.remove(0);
		inUse.add(t);
		return t;
	}
}
