/*
 * Declares SettingsEvent, an empty class with no members.
 */
package com.galletec.zingbusproduction.model.eventModel

class SettingsEvent {
}
