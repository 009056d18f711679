/*
 * A tree node for one affinity entry. Non-root nodes look up battle data for the entry's
 * character. A node is complete when every leaf below it has battle data, so a root with no
 * children is not complete. The new flag is cleared both locally and in the global progress
 * record.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.affinity.AffinityEntry;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;

import java.util.ArrayList;
import java.util.List;

public class AffinityNode
{
	public final AffinityEntry entry;
	
	public boolean isNew;
	public final BattleEntityData battleData;
	
	public final List<AffinityNode> children = new ArrayList<AffinityNode>();
	
	public AffinityNode(AffinityEntry anEntry, boolean isRoot, boolean aFresh)
	{
		entry = anEntry;
		isNew = aFresh;
		if(isRoot)
		{
			battleData = null;
		}
		else
		{
			battleData = BattleEntityRegistry.get(anEntry.getAffinity().getCharacter());
		}
	}
	
	public void clearNewFlag()
	{
		if(isNew)
		{
			// The progress record must lose the id too, or the entry would be flagged as new again
			// on the next load of progress.
			Globals.getProgress().getNewAffinityEntries().remove(entry.getId());
			isNew = false;
		}
	}
	
	public boolean isComplete()
	{
		if(children.isEmpty())
		{
			return battleData != null;
		}
		
		for(int i = 0;i < children.size();i++)
		{
			if(!children.get(i).isComplete())
			{
				return false;
			}
		}
		
		return true;
	}
	
	public boolean hasNew()
	{
		return hasNewAtDepth(0);
	}
	
	@Override
	public int hashCode()
	{
		return entry.id.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		return this == obj;
	}

	// Searches children for new entries, at most four levels deep
	public boolean hasNewAtDepth(int aDepth)
	{
		// The root is depth 0, so a node at depth 4 reports only its own flag, and a new node at
		// depth 5 is never seen from the root.
		if(aDepth < 4)
		{
			int next = aDepth + 1;
			for(int i = 0;i < children.size();i++)
			{
				if(children.get(i).hasNewAtDepth(next))
				{
					return true;
				}
			}
		}
		return isNew;
	}
	
	public void addChild(AffinityNode aNode)
	{
		// Inserting at index 0 keeps children in the reverse of the order they were added.
		children.add(0, aNode);
	}
	
	
}
