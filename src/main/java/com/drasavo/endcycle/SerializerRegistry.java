package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Json;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.collections.CollectiveList;
import com.drasavo.endcycle.features.vocs.VocType;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom JSON serializers for engine types, kept in one list so every Json instance gets the same
 * set.
 */
public class SerializerRegistry {

    public static final List<SerializerEntry<?>> entries;

    static {
        entries = new ArrayList<>();
        entries.add(new SerializerEntry<>(CollectiveList.class, new CollectiveListSerializer()));
        entries.add(new SerializerEntry<>(ID.class, new IdSerializer()));
        entries.add(new SerializerEntry<>(SoundInfo.class, new SoundInfoSerializer()));
        entries.add(new SerializerEntry<>(VocType.class, new VocTypeSerializer()));
    }

    public static void registerSerializers(Json json) {
        for (SerializerEntry<?> entry : entries) {
            applySerializer(json, entry);
        }
    }

    public static <T> void applySerializer(Json json, SerializerEntry<T> entry) {
        // setSerializer is typed by T, so the wildcard entry is captured through this generic
        // method.
        json.setSerializer(entry.type, entry.serializer);
    }

    public static class SerializerEntry<T> {
        public Class<T> type;
        public Json.Serializer<T> serializer;

        public SerializerEntry(Class<T> type, Json.Serializer<T> serializer) {
            this.type = type;
            this.serializer = serializer;
        }
    }
}
