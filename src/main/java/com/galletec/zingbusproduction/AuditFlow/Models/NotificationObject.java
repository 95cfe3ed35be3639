/*
 * Holds one display entry with an ordering index and a comparator that sorts entries by that
 * index.
 */
package com.galletec.zingbusproduction.AuditFlow.Models;

import java.util.Comparator;

public class NotificationObject {

    public int index;
    public String display_name;
    public String closed_date;
    public String display_type;

    public static Comparator<NotificationObject> notificationSort = new Comparator<NotificationObject>() {
        @Override
        public int compare(NotificationObject first, NotificationObject second) {
            // Ascending by index: indexes 2 and 5 give -3, so 2 comes first.
            return first.index - second.index;
        }
    };


}
