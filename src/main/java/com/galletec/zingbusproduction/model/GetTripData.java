/*
 * Bundles a Trip, its list of Route stops and a startTracking flag.
 */
package com.galletec.zingbusproduction.model;

import java.util.List;

public class GetTripData {
    public List<Route> route;
    public boolean startTracking;
    public Trip trip;
}
