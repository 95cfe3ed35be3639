/*
 * Holds two int fares, one under AGENT1 and one under USER.
 */
package com.galletec.zingbusproduction.model;

public class Fare {
    public int AGENT1;
    public int USER;

}
