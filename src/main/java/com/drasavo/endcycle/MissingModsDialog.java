/*
 * create turns each mod into its name and hands the names to the constructor, which puts them in a
 * list above an OK button; the dialog itself renders each row of that list.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.servers.ServerModInfo;
import com.drasavo.endcycle.screens.packs.recipes.VocPackRecipeMod;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the mods something needs that are not installed, such as the mods of a server or of a
 * recipe, by name.
 */
public class MissingModsDialog extends BaseWindow implements RequestQueue<String>
{
	public final BaseListScreen<String> missingList;
	public final Button closeButton;

	public MissingModsDialog(List<String> names)
	{
		LayoutContainer content = new LayoutContainer();
		missingList = new BaseListScreen<>("Missing Mods:");
		missingList.setObjects(names);
		// The dialog is the list's row renderer, which is why retry receives each row's cell and
		// draws its name.
		missingList.setItemRenderer(this);
		content.addChild(missingList);
		closeButton = new Button("OK");
		closeButton.setAction(this::closeDialog);
		content.addChild(closeButton);
		content.setPinned(missingList);
		setContent(content);
		setFocus(closeButton);
		ActorBuilder.wrap(closeButton).setWidth(100).setHeight(25).attachBelow(missingList, 5);
	}

	/**
	 * @param mods the missing mods, ServerModInfo or VocPackRecipeMod
	 */
	public static BaseWindow create(List<?> mods)
	{
		List<String> names = new ArrayList<>();
		for (Object mod : mods)
		{
			// Anything that is not a ServerModInfo is cast to VocPackRecipeMod, so a list holding
			// other types throws ClassCastException.
			names.add(mod instanceof ServerModInfo ? ((ServerModInfo) mod).getName() : ((VocPackRecipeMod) mod).getName());
		}
		return new MissingModsDialog(names);
	}

	@Override
	public void retry(RenderContext<String> cell)
	{
		submit(cell, -1, 0).translateX(2).draw(cell.getItem());
	}
}
