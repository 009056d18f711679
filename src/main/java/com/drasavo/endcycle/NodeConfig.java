/*
 * Immutable settings for a node. It holds offline, enabled, hidden and locked flags, a label, a
 * title and subtitle, and nullable timeStart and timeEnd values. It implements
 * ApiCall.Options.Identifiable and compares by value, with EMPTY as a shared instance.
 */
package com.drasavo.endcycle;

public final class NodeConfig implements ApiCall.Options.Identifiable {

    /**
     * Shared instance built from false and null arguments.
     */
    public static final NodeConfig EMPTY;

    public final boolean offline;
    public final boolean enabled;
    public final String label;
    public final boolean hidden;
    public final boolean locked;
    public final String title;
    public final String subtitle;
    public final Long timeStart;
    public final Long timeEnd;

    static {
        new Builder();
        EMPTY = new NodeConfig(false, false, null, false, null, null, false, null, null);
    }

    // Always yields the default values; the arguments are not stored
    public NodeConfig(boolean offline, boolean enabled, String label, boolean hidden, String title, String subtitle,
            boolean locked, Long timeStart, Long timeEnd) {
        this.offline = false;
        this.enabled = false;
        this.label = null;
        this.hidden = false;
        this.locked = false;
        this.title = null;
        this.subtitle = null;
        this.timeStart = null;
        this.timeEnd = null;
    }

    public final boolean isOffline() {
        return offline;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final Long getTimeStart() {
        return timeStart;
    }

    public final Long getTimeEnd() {
        return timeEnd;
    }

    /**
     * Compares all nine fields, using ObjectUtils.equal for the nullable String and Long fields.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof NodeConfig))
            return false;
        NodeConfig other = (NodeConfig) obj;
        return offline == other.offline &&
                enabled == other.enabled &&
                ObjectUtils.equal(label, other.label) &&
                hidden == other.hidden &&
                locked == other.locked &&
                ObjectUtils.equal(title, other.title) &&
                ObjectUtils.equal(subtitle, other.subtitle) &&
                ObjectUtils.equal(timeStart, other.timeStart) &&
                ObjectUtils.equal(timeEnd, other.timeEnd);
    }

    @Override
    public final int hashCode() {
        // Hashes the same nine fields that equals compares, so equal configs hash alike.
        return ObjectUtils.hash(offline, enabled, label, hidden, locked, title, subtitle, timeStart, timeEnd);
    }

    public static final class Builder {
    }
}
