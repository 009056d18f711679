package com.drasavo.endcycle;

/**
 * Configuration handed to an ApplicationHook; it carries no settings.
 */
public class HookConfig {
}
