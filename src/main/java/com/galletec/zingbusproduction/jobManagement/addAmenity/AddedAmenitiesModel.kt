/*
 * Mutable holder for one amenity row, with every value kept as a string.
 */
package com.galletec.zingbusproduction.jobManagement.addAmenity

class AddedAmenitiesModel(
    var name: String,
    var quantity: String,
    var inventoryId: String,
    var price: String,
    var isNew: Boolean
)
