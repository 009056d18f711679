/*
 * Screen state that shows a list of localized messages as one dialogue and moves on once that
 * dialogue finishes. Entering registers for events, adds the shared dialogue handler to the screen
 * if needed and starts at line zero; the DIALOGUE_FINISH event for this dialogue triggers proceed.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.features.dialogues.Dialogue;
import com.drasavo.endcycle.features.dialogues.DialogueLine;

public class DialogueMessage extends ScreenState implements EventHandler {

    /**
     * One handler is shared by every instance, so only one of these dialogues can be on screen at
     * a time.
     */
    public static final DialogueHandler dialogueHandler = new DialogueHandler();
    public Dialogue dialogue;

    public DialogueMessage(ActionContext context, LocalizedMessage... messages) {
        super(context);
        this.dialogue = new Dialogue();
        // Each message becomes one dialogue line, kept in argument order.
        for (int i = 0; i < messages.length; i++) {
            DialogueLine line = new DialogueLine();
            line.setTextMessage(messages[i]);
            dialogue.getLines().add(line);
        }
    }

    @Override
    public void enter(BaseScreen screen) {
        EventBus.register(this);
        // The shared handler may already be on the screen from an earlier dialogue, so it is added
        // only when absent.
        if (!screen.getObjects().contains(dialogueHandler, true)) {
            screen.addObject(dialogueHandler);
        }
        dialogueHandler.showDialogue(dialogue, 0);
    }

    @Override
    public void exit() {
        EventBus.unregister(this);
        dialogueHandler.removeObject();
    }

    @Override
    public void handle(GameEvent event) {
        // Finish events from any dialogue reach this handler, so only the one whose trigger is
        // this instance's dialogue advances the state.
        if (event.getType() == EventType.DIALOGUE_FINISH && event.getTrigger() == dialogue) {
            this.proceed(event.getScreen());
            // Unregistering after proceed stops a second finish event from advancing the state
            // again.
            EventBus.unregister(this);
        }
    }

}
