/*
 * Holds process-wide static state for the online and player features: the connection, online
 * information, eventBus client, progress, inventory, shop and VOC library, plus the logged-in
 * identity and session id. Accessors for chat, lobbies, servers and players read through the
 * single final online-information object on every call, so they reflect its current contents.
 * Authentication needs setAuthenticator first; the token sent is kept, so the no-argument
 * authenticate resends the last one.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.online.base.OnlineInformation;
import com.drasavo.endcycle.features.online.base.chat.Chat;
import com.drasavo.endcycle.features.online.base.lobbies.LobbyList;
import com.drasavo.endcycle.features.online.base.servers.ServerList;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayerList;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.player.PlayerCustomizations;
import com.drasavo.endcycle.player.progress.PlayerProgress;
import com.drasavo.endcycle.player.versus.VsInventory;
import com.drasavo.endcycle.player.versus.VsShopHandler;
import com.drasavo.endcycle.player.versus.VsVocLibrary;

public class Globals {

    /**
     * Must be set before either authenticate method is called, or they throw.
     */
    public static Authenticator authenticator;

    public static String authToken;

    public static String username;

    public final static OnlineInformation onlineInfo = new OnlineInformation();

    public final static ConnectionHandler connection = new ConnectionHandler();

    public final static ModDownloadClient eventBus = new ModDownloadClient();

    /**
     * Non-final so setProgress can swap it; readers such as getBattlePatchwork see the replacement
     * at once.
     */
    public static PlayerProgress progress = new PlayerProgress();

    public static VsVocLibrary vocLibrary = new VsVocLibrary();

    public static VsShopHandler shop = new VsShopHandler();

    /**
     * Non-final and may be reassigned, which is why reloadInventory checks it for null.
     */
    public static VsInventory inventory = new VsInventory();

    /**
     * Starts at -1 until setSessionId stores a value.
     */
    public static long sessionId = -1;

    public static void setProgress(PlayerProgress progress) {
        Globals.progress = progress;
    }

    public static Chat getChat() {
        return onlineInfo.getChat();
    }

    public static ConnectionHandler getConnection() {
        return connection;
    }

    /**
     * Reads through the current inventory, so reassigning the inventory changes the result.
     */
    public static PlayerCustomizations getCustomizations() {
        return inventory.getCustomizations();
    }

    public static long getSessionId() {
        return sessionId;
    }

    public static Long getPendingSessionId() {
        return null;
    }

    public static VsVocLibrary getVocLibrary() {
        return vocLibrary;
    }

    public static LobbyList getLobbyList() {
        return onlineInfo.getLobbyList();
    }

    public static OnlineInformation getOnlineInformation() {
        return onlineInfo;
    }

    public static ServerPlayer getLocalPlayer2() {
        return onlineInfo.getPlayerList().getLocalPlayer();
    }

    public static ServerPlayerList getPlayerList() {
        return onlineInfo.getPlayerList();
    }

    public static PlayerProgress getProgress() {
        return progress;
    }

    public static ServerList getServerList() {
        return onlineInfo.getServerList();
    }

    public static String getUsername() {
        return username;
    }

    public static VsShopHandler getShop() {
        return shop;
    }

    public static ModDownloadClient getEventBus() {
        return eventBus;
    }

    public static Json getJson() { return GameFiles.json; }

    public static VsInventory getInventory() {
        return inventory;
    }

    public static void reloadInventory() {
        if (inventory != null) {
            inventory.load();
        }
    }

    public static void setAuthenticator(Authenticator authenticator) {
        Globals.authenticator = authenticator;
    }

    public static void setSessionId(long sessionId) {
        Globals.sessionId = sessionId;
    }

    public static boolean authenticate() {
        // Reuses whatever token the last authenticate call stored, which is null if none has run.
        return authenticate(authToken);
    }

    public static boolean authenticate(String authToken) {
        if (authenticator == null) {
            throw new GdxRuntimeException("Authenticator not set! Please set authenticator using OnlineBeans#setServerAuthenticator()");
        }

        // The token is stored before sending, so it is kept even when sendAuthentication returns
        // false.
        Globals.authToken = authToken;
        return authenticator.sendAuthentication(connection, onlineInfo, authToken);
    }

    public static PatchworkSprite getBattlePatchwork(BattleEntityData character, boolean usePalette) {
        // Customizations are looked up only when progress reports the character's customization
        // unlocked; otherwise null goes to getPatchwork along with the palette flag.
        return character.getPatchwork(progress.isCharacterCustomizationUnlocked(character.getId()) ? getCustomizations().get(character) : null, usePalette);
    }
}
