/*
 * Lists mods from the server's mod database, showing an icon, name and description for each row.
 * fetchMods posts an asynchronous request to the approved or unapproved endpoint and sets loading.
 * The success or failure callback clears that flag, and while it is set the list shows a searching
 * message instead of rows.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Texture;
import com.drasavo.endcycle.features.online.database.Database;
import com.drasavo.endcycle.screens.mods.browser.GetMods;
import com.drasavo.modding.database.GameModData;

import java.util.ArrayList;
import java.util.List;

public class ModBrowserList extends IconLabelRenderer<GameModData>
implements IndexedConsumer<List>, FailureListener
{
	/**
	 * The same list instance is handed to setObjects, so accept refills the displayed rows in
	 * place.
	 */
	public List<GameModData> mods = new ArrayList<>();

	/**
	 * Drawing reads this flag while the async callbacks clear it, which is why it is volatile.
	 */
	public volatile boolean loading;
	public boolean approvedOnly;

	public ModBrowserList()
	{
		setTableName("Mod Database");
		setObjects(mods);
	}

	public String getServerAddress()
	{
		return GameProperties.getString("Server.Dedicated");
	}

	public boolean isApprovedOnly()
	{
		return approvedOnly;
	}

	public void fetchMods(final String search, final boolean approvedOnly)
	{
		// A call made while a request is pending is dropped, along with its search text and
		// approval flag.
		if (!loading)
		{
			this.approvedOnly = approvedOnly;
			GetMods getMods = new GetMods(getServerAddress(), search);
			// Set before posting, so a response that arrives on another thread at once clears it.
			loading = true;
			if (approvedOnly)
				Database.GET_MODS.postAsync(getMods, List.class, GameModData.class, this, this);
			else
				Database.GET_MODS_UNAPPROVED.postAsync(getMods, List.class, GameModData.class, this, this);
		}
	}

	@Override
	public Texture iconOf(GameModData item)
	{
		return item.getIcon();
	}

	@Override
	public void drawItems(DrawBatch batch, float x, float y, float height)
	{
		if (loading)
		{
			FontDraw.lookup(batch).at(x + getPaddingLeft(), y + height - getPaddingTop() - 18).anchor(-1,1).draw("Searching...");
		}
		else
		{
			super.drawItems(batch, x, y, height);
		}
	}

	@Override
	public String subtitleOf(GameModData item)
	{
		return item.getName();
	}

	@Override
	public String textOf(GameModData item)
	{
		return item.getDescription();
	}

	@Override
	public void accept(int httpStatusCode, List response)
	{
		// The status code is not checked; every element of the response replaces the previous
		// results.
		mods.clear();
		for (Object v: response) mods.add((GameModData)v);
		loading = false;
	}

	@Override
	public void onFailure(Throwable t)
	{
		// On failure the previous results stay listed.
		loading = false;
	}
}
