/*
 * Carries an int count, a station id string and a Route object.
 */
package com.galletec.zingbusproduction.model.InAppNotification;

import com.galletec.zingbusproduction.model.Route;

public class NewNotificationModel {

    public int no_of_pick_up;
    public String stationId;
    public Route route;
}
