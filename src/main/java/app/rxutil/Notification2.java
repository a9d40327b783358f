/*
 * COMPLETE marks completion, and ErrorNotification wraps a Throwable. Two ErrorNotifications are
 * equal when their errors are the same object or equal, and hashCode delegates to the error. Each
 * toString gives NotificationLite-style text.
 */
package app.rxutil;

import java.io.Serializable;

public enum Notification2 {
    COMPLETE;

    public static final class ErrorNotification implements Serializable {
        
        public ErrorNotification(Throwable e)
        {
            this.error = e;
        }

        @Override
        public final String toString() {
            return "NotificationLite.Error[" + error + "]";
        }

        @Override
        public final int hashCode() {
            return error.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof ErrorNotification) {
                ErrorNotification n2 = (ErrorNotification)obj;
                // Two wrappers that both hold null errors compare equal here.
                return error == n2.error || (error != null && error.equals(n2.error));
            }
            return false;
        }
        
        public final Throwable error;
    }

    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }
}
