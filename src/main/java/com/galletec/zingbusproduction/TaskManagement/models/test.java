/*
 * Declares an empty public class with no fields or methods.
 */
package com.galletec.zingbusproduction.TaskManagement.models;

public class test {}
