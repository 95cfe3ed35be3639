/*
 * Declares RejectEvent, a class with no fields or methods.
 */
package com.galletec.zingbusproduction.model

class RejectEvent
