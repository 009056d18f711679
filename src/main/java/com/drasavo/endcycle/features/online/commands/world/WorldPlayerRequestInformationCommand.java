package com.drasavo.endcycle.features.online.commands.world;

/**
 * Request player information from the server
 */
public class WorldPlayerRequestInformationCommand {}
