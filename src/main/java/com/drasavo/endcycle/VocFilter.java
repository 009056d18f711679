/*
 * Optional criteria for Voc lists, with accessors and equality generated by Lombok. Each null
 * field is ignored, and a Voc matches only when it passes every field that is set.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.VocType;

import lombok.Data;

@Data
public class VocFilter {
    public Role role;
    public VocType type;
    public VocElement element;
    public String search;

    /**
     * An empty search string is not null, so the filter counts as non-empty even though that
     * string matches every name.
     */
    public boolean isEmpty() {
        return role == null && type == null && element == null && search == null;
    }

    public boolean matches(Voc voc) {
        if (role != null && voc.getRole() != role) return false;
        if (type != null && voc.getVocType() != type) return false;
        if (element != null && voc.getElement() != element) return false;
        // The name check is a case-insensitive substring test, so "ar" matches "Dark Arrow".
        if (search != null && !voc.getFullName().toLowerCase().contains(search.toLowerCase())) return false;
        return true;
    }
}
