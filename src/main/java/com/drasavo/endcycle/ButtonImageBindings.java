/*
 * Maps key codes to button images. bindings is the persistent list of key-image pairs, and
 * drawables is a lookup cache that refresh rebuilds from that list and put updates in place.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.input.binders.bindings.images.ButtonImages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

public class ButtonImageBindings

{
    public List<Binding> bindings = new ArrayList<Binding>();
    /**
     * Being transient, it is left out of serialization and has to be refilled by refresh.
     */
    public transient Map<Integer, Drawable> drawables = new HashMap<Integer, Drawable>();

    public void bind(ButtonImages btnImage, int... buttons)
    {
        // bind only appends, so one key can end up in several bindings; refresh then keeps the
        // drawable of the last one.
        for (int key : buttons)
        {
            this.bindings.add(new Binding(key, btnImage));
        }
    }

    public void refresh()
    {
        drawables.clear();
        for (Binding binding : bindings)
        {
            ButtonImages images = binding.getImages();

            // Bindings with no images are skipped, and that key is left without a drawable.
            if (images != null) drawables.put(binding.getKey(), images.getDrawable());
        }
    }

    public void put(int key, ButtonImages images)
    {
        Binding binding = new Binding(key, images);
        // Bindings are equal by key alone, so this removes the first binding with the same key
        // before the new one is added at the end.
        this.bindings.remove(binding);
        this.bindings.add(binding);
        this.drawables.put(key, images.getDrawable());
    }

    public Drawable getDrawable(int keyCode)
    {
        return this.drawables.get(keyCode);
    }

    @NoArgsConstructor @AllArgsConstructor @EqualsAndHashCode(of = "key") @Getter
    public static class Binding
    {
        public int key;
        public ButtonImages images;
    }
}
