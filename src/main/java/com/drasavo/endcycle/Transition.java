package com.drasavo.endcycle;

/**
 * Screen change effect; it starts from the outgoing screen and is polled until it reports done.
 */
public interface Transition {

    void start(BaseScreen from);

    void render(DrawBatch b, float cx, float cy, float a);

    boolean isDone();

    void resize(int width, int height);

    void update(float d);
}
