/*
 * Holds a description with an image link and a link string.
 */
package com.galletec.zingbusproduction.model;

public class Platinum {
    public String description;
    public String image_link;
    public String link;

}
