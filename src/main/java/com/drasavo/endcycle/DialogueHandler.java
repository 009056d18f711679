package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.dialogues.Dialogue;
import com.drasavo.endcycle.features.dialogues.DialogueLine;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;
import com.drasavo.utils.java.Function;

import java.util.List;

public class DialogueHandler extends BaseScreenObject implements InputListener {
    /**
     * State values read by update; they only take effect while active is true.
     */
    public static final int PULLING_UP   = 0;
    public static final int ACTIVE       = 1;
    public static final int PULLING_DOWN = 2;

    public int                   state;
    public boolean               active;
    public Dialogue              dialogue;
    public BoundedFloat          fade           = new BoundedFloat(0f, 1f, 6f);
    public DialogueBox           dialogueRenderer = new DialogueBox();
    /**
     * When set and it returns true for an event, triggerButton drops that event without advancing
     * or cancelling.
     */
    public Function<InputEvent,Boolean> inputFilter;

    public void showCurrentLine() {
        if (dialogue != null) {
            // lineIndex must be a valid index into the current lines; beginDialogue sets it to 0
            // and advance only raises it while a next line exists.
            DialogueLine line = dialogue.getLines().get(lineIndex);
            dialogueRenderer.start(getScreen(), line);
            triggerEvent(EventType.DIALOGUE_LINE_START, dialogue, lineIndex);
        }
    }

    /**
     * Index of the line on display, also passed with the line start and finish events.
     */
    public int lineIndex;

    public void advance() {
        // A call while text is still appearing only completes it, if the box allows skipping; the
        // line changes on a later call, once all text is shown and any timer has run out.
        if (!dialogueRenderer.allLinesShown()) {
            if (dialogueRenderer.isSkippable()) {
                dialogueRenderer.skipToEnd();
            }
        } else if (!dialogueRenderer.hasTimer() || dialogueRenderer.isFinished()) {
            // Kept so the code can tell whether endCurrentLine left a different dialogue in place;
            // if so, nothing more is done here and that dialogue is left alone.
            Dialogue oldDialogue = dialogue;
            endCurrentLine();
            if (oldDialogue == dialogue) {
                List<DialogueLine> lines = dialogue.getLines();
                if (lineIndex + 1 < lines.size()) {
                    setLineIndex(lineIndex + 1);
                    showCurrentLine();
                } else {
                    setState(PULLING_DOWN);
                    triggerEvent(EventType.DIALOGUE_FINISH, oldDialogue);
                    oldDialogue.getEndScripts().add(getScreen());
                    // Cleared only if no other dialogue was set while the finish event and end
                    // scripts ran, so one set during those calls is kept.
                    if (dialogue == oldDialogue) {
                        dialogue = null;
                    }
                }
            }
        }
    }

    public void setInputFilter(Function<InputEvent, Boolean> inputFilter) {
        this.inputFilter = inputFilter;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    @Override
    public void dispose() {
        // Returns the handler to idle, fade at its minimum, and takes it off the active input
        // listeners.
        dialogue = null;
        dialogueRenderer.hideTalking(getScreen());
        active = false;
        fade.toMin();
        InputManager.removeActiveListener(this);
        super.dispose();
    }

    @Override
    public void draw(DrawBatch batch, float camx, float camy) {
        dialogueRenderer.render(batch, camx, camy, fade.getVal());
    }

    @Override
    public byte getLayer() {
        return 15;
    }

    @Override
    public boolean isHidden() {
        return !active;
    }

    @Override
    public boolean priority() {
        return NullInputHandler.allowsInput(this);
    }

    @Override
    public float getComparisonKey() {
        return -2f;
    }

    @Override
    public boolean addButtonTips(ButtonTips btips) {
        return true;
    }

    @Override
    public boolean remove() {
        return !active;
    }

    public void setState(int s) {
        this.state = s;
    }

    @Override
    public boolean triggerButton(InputEvent evt) {
        // Every path returns true, so each button event counts as handled here even when no
        // dialogue is open.
        if (dialogue != null) {
            if (inputFilter == null || !inputFilter.apply(evt)) {
                // Only presses act: select advances and cancel completes the text; other keys and
                // releases do nothing.
                if (evt.isPressed()){
                    if (evt.matchesKey(KeyCode.MENU_SELECT)) { advance(); }
                    else if (evt.matchesKey(KeyCode.MENU_CANCEL)) { cancel(); }
                }
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent e) {
        if (dialogue != null) {
            // Only a released tap advances; other touch phases are taken without effect.
            if (e.isReleased() && e.isTap()) {
                advance();
            }
        }
        return true;
    }

    @Override
    public boolean handlesKeycode(int keycode) { return NullInputHandler.consumesKeyTyped(this,keycode); }

    @Override
    public void update(float deltaT) {
        if (active) {
            switch(state) {
                case PULLING_UP:
                    // The fade rises each frame; once increase reports false, the line box starts
                    // updating.
                    if(!fade.increase(deltaT)) {
                        setState(ACTIVE);
                    }
                    break;
                case ACTIVE:
                    dialogueRenderer.update(getScreen(), deltaT);
                    // A finished box moves on by itself, with no input needed.
                    if (dialogueRenderer.isFinished()) {
                        advance();
                    }
                    break;
                case PULLING_DOWN:
                    if (!fade.decrease(deltaT)) {
                        // Turning active off stops further updates and makes isHidden and remove
                        // return true.
                        active = false;
                    }
                    break;
            }
        }
    }

    public void cancel(){
        // Unlike advance, this never changes line or closes the dialogue, and it does not check
        // isSkippable.
        dialogueRenderer.skipToEnd();
    }

    public void endCurrentLine() {
        // Does nothing without a dialogue; otherwise clears the talking state in the box and fires
        // the line-finish event with the current index.
        if (dialogue != null) {
            dialogueRenderer.hideTalking(getScreen());
            triggerEvent(EventType.DIALOGUE_LINE_FINISH, dialogue, lineIndex);
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        return NullInputHandler.consumesKey(this, keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return NullInputHandler.consumesKeyUp(this, keycode);
    }

    @Override
    public void controllerConnected(Controller controller) {
         NullInputHandler.onControllerAdded(this,controller);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this,controller);
    }

    public Dialogue getDialogue() {
        return dialogue;
    }

    public DialogueHandler showDialogue(ID ID) {
        return showDialogue(ID, 0);
    }

    public DialogueHandler showDialogue(ID ID, int buttonStartIndex) {
        return showDialogue(DialogueRegistry.getDialogue(ID), 0);
    }

    public DialogueHandler showDialogue(Dialogue dialogue, int buttonStartIndex) {
        if (dialogue != null) {
            // Registering only when inactive keeps the listener from being added twice when a
            // dialogue starts while another is shown; the state resets to PULLING_UP either way,
            // so a handler that is fading out fades back in.
            if (!active) {
                active = true;
                InputManager.activateListener(this);
            }
            setState(PULLING_UP);
            beginDialogue(dialogue);
        }
        return this;
    }

    public final void beginDialogue(Dialogue dialogue) {
        this.dialogue = dialogue;
        // A dialogue with no lines is stored but never shown: the state goes straight to
        // PULLING_DOWN and no scripts or events run.
        if (dialogue == null || dialogue.getLines().isEmpty()) {
            setState(PULLING_DOWN);
        } else {
            dialogue.getStartScripts().add(getScreen());
            triggerEvent(EventType.DIALOGUE_START, dialogue);
            setLineIndex(0);
            showCurrentLine();
        }
    }
}
