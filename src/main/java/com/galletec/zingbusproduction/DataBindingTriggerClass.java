package com.galletec.zingbusproduction;

/**
 * This class is intentionally a no-op.
 */
public class DataBindingTriggerClass {

}
