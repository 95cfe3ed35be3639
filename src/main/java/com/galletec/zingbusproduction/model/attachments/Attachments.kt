/*
 * Holds the name, type and path strings of one attachment, all mutable.
 */
package com.galletec.zingbusproduction.model.attachments

class Attachments(var attachmentName: String, var attachmentType: String, var attachmentPath: String)
