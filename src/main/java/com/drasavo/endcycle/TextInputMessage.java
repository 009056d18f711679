/*
 * Slide-in message holding a text field that starts editing when the message is initialised. Once
 * editing stops while the message is fully slid in, the text is checked by the optional validator:
 * failure plays an error sound and reopens editing, and success plays a select sound and slides
 * the message out.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.ui.messages.SlideInMessage;

public class TextInputMessage extends SlideInMessage {

    public final TextField inputField = new TextField();
    // callback to check if the read value is valid
    public TextValidator validator;

    public TextField getInputField() {
        return inputField;
    }

    public ActorBuilder getInputTextField() {
        return ActorBuilder.wrap(inputField);
    }

    public void setValidator(TextValidator validator) {
        this.validator = validator;
    }

    @Override
    public void draw(DrawBatch batch, float posX, float posY) {
        // At slide progress 0 the field is drawn one full screen height up, and at 1 it is drawn
        // at posY.
        posY += (1 - getSlideProgress()) * ScreenUtils.getHeight();
        this.inputField.draw(batch, posX, posY);
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        // Editing begins as soon as the message is initialised, so no extra input is needed to
        // focus the field.
        this.inputField.startEditing();
    }

    @Override
    public void update(float delta) {
        // The check waits for the STAY state, so text entered during the slide-in is not judged
        // until the message has settled.
        if (!this.inputField.isEditing() && this.getState() == SlideInMessage.State.STAY) {
            // Without a validator any text, including an empty one, is accepted.
            boolean valid = this.validator == null || this.validator.validate(this.inputField.getText());
            if (!valid) {
                playSound(Sounds.ui_error);
                this.inputField.startEditing();
            } else {
                playSound(Sounds.ui_select);
                this.slideOut();
            }
        }
        // The base update runs after the check, so a slideOut started here takes effect in the
        // same frame.
        super.update(delta);
    }

    public interface TextValidator {

        boolean validate(String text);

    }


}
