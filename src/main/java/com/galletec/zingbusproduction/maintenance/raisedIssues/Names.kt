/*
 * Mutable holder pairing an rc string with a name, both reassignable.
 */
package com.galletec.zingbusproduction.maintenance.raisedIssues

data class Names(var rc: String, var name: String)
