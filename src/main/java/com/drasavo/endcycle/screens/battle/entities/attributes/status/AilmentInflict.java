/*
 * Holds one status to apply: its type, intensity and duration. addInflict merges a new inflict
 * into a list so that each list keeps at most one entry per type.
 */
package com.drasavo.endcycle.screens.battle.entities.attributes.status;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@KeepClass
@Getter
@Setter
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
public class AilmentInflict {

    public AilmentType type;
    public float intensity;
    public float duration;

    public AilmentInflict(AilmentInflict copy) {
        type      = copy.type;
        intensity = copy.intensity;
        duration  = copy.duration;
    }

    /**
     * Only the first entry of the same type is changed. If its intensity is nonzero, the
     * intensities are summed, and the entry is removed when the sum is exactly 0 (for example 2 +
     * -2). If its intensity is 0, the durations are summed and the new intensity is ignored. A
     * matched inflict is never added itself, and the existing entry is changed in place.
     */
    public static void addInflict(List<AilmentInflict> inflicts, AilmentInflict inflict) {

        boolean noMatch = true;

        for (int i = 0; i < inflicts.size(); i++) {

            AilmentInflict current = inflicts.get(i);

            if (current.getType() == inflict.getType()) {

                if (current.getIntensity() != 0) {

                    current.setIntensity(current.getIntensity() + inflict.getIntensity());

                    if (current.getIntensity() == 0) {
                        // Removing by index is safe here because the loop breaks right after.
                        inflicts.remove(i);
                    }

                } else {
                    current.setDuration(current.getDuration() + inflict.getDuration());
                }

                noMatch = false;

                break;
            }
        }

        if (noMatch) {

            //Eject statuses are always placed first
            if (inflict.getType() == AilmentType.EJECT) {
                inflicts.add(0, inflict);
            } else {
                // The passed object is stored itself, not a copy.
                inflicts.add(inflict);
            }
        }
    }
}
