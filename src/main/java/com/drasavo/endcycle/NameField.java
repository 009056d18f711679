/*
 * A TextField limited to 13 characters with a "Name" hint.
 */
package com.drasavo.endcycle;

public class NameField extends TextField {

    public NameField() {
        setMaxLength(13);
        setHint("Name");
    }

}
