/*
 * Returns a model object kept in a keyed registry and creates one through the factory when none
 * fits. get(Class) builds the key from DEFAULT_KEY, a colon and the class's canonical name.
 * get(key, class) returns the stored object if it is an instance of that class; otherwise it
 * creates one, stores it under the key and returns it.
 */
package com.drasavo.endcycle;

@SuppressWarnings("WeakerAccess")
public class ViewModelProvider {
    @SuppressWarnings({"WeakerAccess", "unchecked"})
    public interface Factory {
        <T extends UpdatableBase> T create(Class<T> modelClass);
    }

    public final Factory factory;
    public final NamedObjectRegistry store;
    public static final String DEFAULT_KEY =
            "androidx.lifecycle.ViewModelProvider.DefaultKey";

    public ViewModelProvider(ItemProvider provider, Factory factory) {
        this(provider.getItem(), factory);
    }

    public ViewModelProvider(NamedObjectRegistry store, Factory factory) {
        this.factory = factory;
        this.store = store;
    }

    public <T extends UpdatableBase> T get(Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        // Local and anonymous classes have no canonical name, so they can't form a key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return get(DEFAULT_KEY + ":" + canonicalName, modelClass);
    }

    public <T extends UpdatableBase> T get(String key, Class<T> modelClass) {
        UpdatableBase viewModel = store.get(key);

        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        } else {
            viewModel = factory.create(modelClass);
            store.put(key, viewModel);
            return (T) viewModel;
        }
    }
}
