/*
 * Shows a text field with Apply and Cancel buttons. Apply closes the window only when the
 * validator accepts the current text, and Cancel always closes it.
 */
package com.drasavo.endcycle;

public class TextInputDialog extends BaseWindow
{
	public TextField input;
	public final InputValidator validator;

	public TextInputDialog(String title, String description, int max, InputValidator inputValidator)
	{
		this.validator = inputValidator;
		LayoutContainer layout = new LayoutContainer();

		input = new TextField();
		input.setTitle(title);
		input.setDescription(description);
		input.setMaxLength(max);
		layout.addChild(input);

		Button confirm = new Button("Apply");
		confirm.setSelectable(true).onClick(this::onApply);
		layout.addChild(confirm);
		Button cancel = new Button("Cancel");
		cancel.setSelectable(true).onClick(this::close);
		layout.addChild(cancel);

		setContent(layout);
		setFocus(input);

		// The field is 160 by 25 at y 25. Apply copies its size and is attached below it with 5,
		// and Cancel copies Apply's size and is attached below it with 0.
		ActorBuilder.wrap(input).setWidth(160f).setHeight(25f).resetAll().setY(25);
		ActorBuilder.wrap(confirm).matchSize(input).attachBelow(input, 5);
		ActorBuilder.wrap(cancel).matchSize(confirm).attachBelow(confirm, 0);
	}

	public void onApply()
	{
		if (validator.validate(input.getText())) close();
	}

	public interface InputValidator
	{
		/**
		 * Returning false keeps the dialog open.
		 */
		boolean validate(String command);
	}
}
