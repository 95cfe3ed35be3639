/*
 * Holds only the bus's safety kit count, as an int.
 */
package com.galletec.zingbusproduction.model;

public class Bus {
    public int safetyKitCount;
}
