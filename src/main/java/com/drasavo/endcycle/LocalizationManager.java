/*
 * Loads one translation bundle per message class for the chosen locale and looks up messages in
 * them. The static block pairs each message class with its base path under data/localization.
 * setLocale drops all bundles, builds a new one for every listed source from the base file plus
 * any mod files, and then records the locale. getMessage picks the bundle by the message's class
 * and reads its key, so setLocale has to run before any non-null message is looked up.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.language.LocaleInfo;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.HelpMessages;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.engine.language.messages.Messages;
import com.drasavo.endcycle.engine.language.messages.TutorialMessages;
import com.drasavo.endcycle.engine.language.messages.objects.BattleDataMessages;
import com.drasavo.endcycle.engine.language.messages.objects.BattleEntityMessages;
import com.drasavo.endcycle.engine.language.messages.objects.CharacterMessages;
import com.drasavo.endcycle.engine.language.messages.objects.DialogueMessages;
import com.drasavo.endcycle.engine.language.messages.objects.VocMessages;
import com.drasavo.endcycle.engine.language.messages.screens.AffinityMessages;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.utils.I18NBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocalizationManager {
    /**
     * Holds the locale of the last completed setLocale and stays null until the first call.
     */
    public static LocaleInfo locale;

    /**
     * The order of this list is the order in which setLocale builds the bundles.
     */
    public static final List<BundleSource> bundleSources;
    /**
     * Keyed by message class and filled only by loadBundle. A class with no entry here makes
     * getMessage throw.
     */
    public static final Map<Class<? extends LocalizedMessage>, I18NBundle> bundles;

    static {
        bundleSources = new ArrayList<>();

        bundleSources.add(new BundleSource(
                Messages.class,
                "data/localization/" + "messages"
        ));
        bundleSources.add(new BundleSource(
                MenuMessages.class,
                "data/localization/" + "menu_messages"
        ));
        bundleSources.add(new BundleSource(
                KeyMessages.class,
                "data/localization/" + "keys"
        ));
        bundleSources.add(new BundleSource(
                TutorialMessages.class,
                "data/localization/" + "tutorials"
        ));
        bundleSources.add(new BundleSource(
                HelpMessages.class,
                "data/localization/" + "help"
        ));
        bundleSources.add(new BundleSource(
                AffinityMessages.class,
                "data/localization/" + "screens/affinity"
        ));
        bundleSources.add(new BundleSource(
                OptionMessages.class,
                "data/localization/" + "screens/options"
        ));
        bundleSources.add(new BundleSource(
                CharacterMessages.class,
                "data/localization/" + "screens/characters"
        ));
        bundleSources.add(new BundleSource(
                DialogueMessages.class,
                "data/localization/" + "objects/dialogues"
        ));
        bundleSources.add(new BundleSource(
                BattleEntityMessages.class,
                "data/localization/" + "objects/battle_entities"
        ));
        bundleSources.add(new BundleSource(
                BattleDataMessages.class,
                "data/localization/" + "objects/battles"
        ));
        bundleSources.add(new BundleSource(
                VocMessages.class,
                "data/localization/" + "objects/vocs"
        ));

        bundles = new HashMap<>();
    }

    public static LocaleInfo getLocale() {
        return locale;
    }

    /**
     * The locale field is only updated after every bundle has loaded. If a load fails partway, the
     * map holds only the bundles built before the failure, while the field still names the old
     * locale.
     */
    public static void setLocale(LocaleInfo locale) {
        bundles.clear();
        for (BundleSource bundleSource : bundleSources) {
            loadBundle(locale, bundleSource);
        }

        LocalizationManager.locale = locale;
    }

    /**
     * The base file comes first, then each mod file returned by Assets for the same path is
     * applied with overload, in the returned order. Calling this alone for one source replaces
     * just that class's bundle and leaves the locale field untouched.
     */
    public static void loadBundle(LocaleInfo locale, BundleSource messageClass) {
        FileHandle original = Assets.getOriginal(messageClass.getPath());
        Locale entryLocale = locale.getLocale();
        I18NBundle bundle = I18NBundle.createBundle(original, entryLocale);
        for (FileHandle file : Assets.getModFileHandles(messageClass.getPath())) {
            bundle.overload(file, entryLocale);
        }

        bundles.put(messageClass.getMessageClass(), bundle);
    }

    /**
     * A null message, or one whose class is null, gives null instead of an error. A call with no
     * extra arguments, such as getMessage(m), passes an empty array and uses get. getMessage(m, 3)
     * goes through format with 3 as the argument.
     */
    public static String getMessage(LocalizedMessage message, Object... formatArgs) {
        Class<? extends LocalizedMessage> messageClass = (message == null) ? null : message.getMessageClass();
        if (messageClass == null) {
            return null;
        }

        I18NBundle bundle = bundles.get(messageClass);
        if (bundle == null) {
            throw new MissingBundleException(messageClass);
        } else {
            return (formatArgs == null || formatArgs.length == 0) ? bundle.get(message.getKey()) :
                    bundle.format(message.getKey(), formatArgs);
        }
    }

    /**
     * Pairs a message class with the base path that its bundle files are loaded from.
     */
    public static class BundleSource {
        public final Class<? extends LocalizedMessage> messageClass;
        public final String path;

        public BundleSource(Class<? extends LocalizedMessage> messageClass, String path) {
            this.messageClass = messageClass;
            this.path = path;
        }

        public Class<? extends LocalizedMessage> getMessageClass() {
            return messageClass;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Thrown when a message's class has no bundle, for example before the first setLocale.
     */
    public static class MissingBundleException extends RuntimeException {
        public static final long serialVersionUID = 2623409503107605456L;

        public MissingBundleException(Class<?> messageClass) {
            super("No bundle found for message class: " + messageClass);
        }
    }
}
