/*
 * Carries a list of bus job entries through an Android Parcel. The parcel holds the item count
 * followed by each Data entry's four strings in field order. Both parcel constructors read back in
 * exactly the order the writeToParcel methods write, so reordering or adding a field must change
 * both sides together.
 */
package com.galletec.zingbusproduction.maintenance.viewIssues

import android.os.Parcel
import android.os.Parcelable

data class CreateJobRequest(
    val data: List<Data>
):Parcelable {
    /**
     * Reads the count first, then builds that many Data entries one after another from the same
     * parcel; a count of zero gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Data.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateJobRequest> {
        override fun createFromParcel(parcel: Parcel): CreateJobRequest {
            return CreateJobRequest(parcel)
        }

        override fun newArray(size: Int): Array<CreateJobRequest?> {
            return arrayOfNulls(size)
        }
    }

    data class Data(
        val _id: String,
        val busId: String,
        val name: String,
        val serviceHub: String
    ):Parcelable {
        /**
         * Each readString result is asserted non-null, so a parcel holding a null at any of these
         * four slots throws here rather than building a Data.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(_id)
            parcel.writeString(busId)
            parcel.writeString(name)
            parcel.writeString(serviceHub)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }


}
