/*
 * Wraps a list of CitiesDataList entries under a single data field.
 */
package com.galletec.zingbusproduction.model.BookingSeatData;

import java.util.List;

public class SearchCityData {
    public List<CitiesDataList> data;
}
