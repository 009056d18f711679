package com.drasavo.endcycle;

import android.app.Notification;

/**
 * Supplies the builder used to create Android notifications
 */
public interface NotificationBuilderProvider {
    /**
     * Returns a builder for one Android notification.
     */
    Notification.Builder createNotificationBuilder();
}
