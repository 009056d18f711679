/*
 * Enumerates translation keys for battle results, editor save notices, online connection, lobby
 * and shop progress or errors, and singleplayer rewards. Each constant wraps one dotted key
 * exposed by getKey and leaves formatting and class lookup to LocalizedMessageDefaults.
 */
package com.drasavo.endcycle.engine.language.messages;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.LocalizedMessageDefaults;

/**
 * valueOf needs names like Battle_Win_Red, not the dotted key "Battle.Win.Red"; declaration order
 * fixes ordinal() and values().
 */
public enum MenuMessages implements LocalizedMessage {
    Battle_Controller_Message("Battle.Controller.Message"),
    Battle_Lose("Battle.Lose"),
    Battle_Paused("Battle.Paused"),
    Battle_Start("Battle.Start"),
    Battle_Tie("Battle.Tie"),
    /**
     * Battle_Win, Battle_Win_Blue and Battle_Win_Red are three distinct keys, and the plain one is
     * a prefix of the other two.
     */
    Battle_Win("Battle.Win"),
    Battle_Win_Blue("Battle.Win.Blue"),
    Battle_Win_Red("Battle.Win.Red"),
    Editor_Tilesets_Created("Editor.Tilesets.Created"),
    Editor_Tilesets_Deleted("Editor.Tilesets.Deleted"),
    Editor_Tilesets_Saved("Editor.Tilesets.Saved"),
    Editor_World_Save_Error("Editor.World.Save.Error"),
    Editor_World_Saved("Editor.World.Saved"),
    Editor_World_Tileset_Apply("Editor.World.Tileset.Apply"),
    Inventory_VocsEmpty("Inventory.VocsEmpty"),
    Online_Battle_Player_LostConnection("Online.Battle.Player.LostConnection"),
    Online_Battle_Reconnect("Online.Battle.Reconnect"),
    Online_Battle_Setup_Disconnected("Online.Battle.Setup.Disconnected"),
    Online_Battle_Setup_Error("Online.Battle.Setup.Error"),
    Online_Battle_Setup_Progress("Online.Battle.Setup.Progress"),
    Online_Battle_Start("Online.Battle.Start"),
    /**
     * Authentication results are three sibling keys under Online.Connection.Authentication:
     * BadLogin, Success and VersionMismatch.
     */
    Online_Connection_Authentication_BadLogin("Online.Connection.Authentication.BadLogin"),
    Online_Connection_Authentication_Success("Online.Connection.Authentication.Success"),
    Online_Connection_Authentication_VersionMismatch("Online.Connection.Authentication.VersionMismatch"),
    Online_Connection_Connected("Online.Connection.Connected"),
    Online_Connection_Connecting("Online.Connection.Connecting"),
    Online_Connection_ConnectionError("Online.Connection.ConnectionError"),
    Online_Inventory_Save_Error("Online.Inventory.Save.Error"),
    Online_Invite_Declined("Online.Invite.Declined"),
    Online_Invite_Timeout("Online.Invite.Timeout"),
    Online_Lobby_Creating("Online.Lobby.Creating"),
    Online_Lobby_Joining("Online.Lobby.Joining"),
    Online_Lobby_Left("Online.Lobby.Left"),
    Online_Lobby_Shutdown("Online.Lobby.Shutdown"),
    /**
     * Online_Lobby_Synchronizing and its _Error variant differ only by the final segment:
     * "Online.Lobby.Synchronizing" versus "Online.Lobby.Synchronizing.Error".
     */
    Online_Lobby_Synchronizing("Online.Lobby.Synchronizing"),
    Online_Lobby_Synchronizing_Error("Online.Lobby.Synchronizing.Error"),
    Online_LostConnection("Online.LostConnection"),
    Online_Quickplay_Found("Online.Quickplay.Found"),
    Online_Quickplay_NoConnection("Online.Quickplay.NoConnection"),
    Online_Quickplay_NoLobby("Online.Quickplay.NoLobby"),
    Online_Quickplay_Progress("Online.Quickplay.Progress"),
    Online_Server_Leave("Online.Server.Leave"),
    Online_Shop_Access_Error("Online.Shop.Access.Error"),
    /**
     * Shop.Access and Shop.Buy each have a _Progress key and an _Error key side by side.
     */
    Online_Shop_Access_Progress("Online.Shop.Access.Progress"),
    Online_Shop_Buy_Error("Online.Shop.Buy.Error"),
    Online_Shop_Buy_Progress("Online.Shop.Buy.Progress"),
    Online_Shop_Restocking("Online.Shop.Restocking"),
    Singleplayer_ConvertedData("Singleplayer.ConvertedData"),
    Singleplayer_Data_Get("Singleplayer.Data.Get"),
    Singleplayer_Item_Get("Singleplayer.Item.Get"),
    Singleplayer_LevelUp("Singleplayer.LevelUp"),
    Singleplayer_Mission_Clear("Singleplayer.Mission.Clear"),
    /**
     * Singleplayer_Voc_Get and Singleplayer_Vocs_Get differ only by the s, so
     * "Singleplayer.Voc.Get" and "Singleplayer.Vocs.Get" are separate keys.
     */
    Singleplayer_Voc_Get("Singleplayer.Voc.Get"),
    Singleplayer_Vocs_Get("Singleplayer.Vocs.Get");

    MenuMessages(final String key) {
        this.key = key;
    }

    /**
     * Public and final: callers can read key directly, and it is fixed once the enum class
     * initialises.
     */
    public final String key;

    @Override
    public String getKey () {
        return key;
    }

    @Override
    public String format (final Object... params) {
        return LocalizedMessageDefaults.format(this, params);
    }

    @Override
    public Class<? extends LocalizedMessage> getMessageClass () {
        // Passes this constant to LocalizedMessageDefaults.getMessageClass, the same call the
        // interface default makes.
        return LocalizedMessageDefaults.getMessageClass(this);
    }

}
