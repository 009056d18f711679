package com.drasavo.endcycle;

/**
 * Builder handed to a DefaultContext; it carries no settings.
 */
public class ContextBuilder {
}
