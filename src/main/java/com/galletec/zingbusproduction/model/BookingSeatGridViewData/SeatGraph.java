/*
 * Splits seats into five separate lists named column1 to column5, so a sixth column would need a
 * new field.
 */
package com.galletec.zingbusproduction.model.BookingSeatGridViewData;

import java.util.List;

public class SeatGraph {
    public List<SeatGraphModel> column1;
    public List<SeatGraphModel> column2;
    public List<SeatGraphModel> column3;
    public List<SeatGraphModel> column4;
    public List<SeatGraphModel> column5;


}
