package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "trip" object of a task; tripDate is in epoch milliseconds.
 */
public class Trip implements Parcelable
{

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("tripDate")
    @Expose
    private Long tripDate;
    @SerializedName("service")
    @Expose
    private Service service;
    public final static Parcelable.Creator<Trip> CREATOR = new Creator<Trip>()
    {

        public Trip createFromParcel(Parcel in)
        {
            return new Trip(in);
        }

        public Trip[] newArray(int size)
        {
            return (new Trip[size]);
        }

    }
            ;

    protected Trip(Parcel in)
    {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.tripDate = ((Long) in.readValue((Long.class.getClassLoader())));
        this.service = ((Service) in.readValue((Service.class.getClassLoader())));
    }

    public Trip()
    {
    }

    public Long getTripDate()
    {
        return tripDate;
    }

    public Service getService()
    {
        return service;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(id);
        dest.writeValue(tripDate);
        dest.writeValue(service);
    }

    public int describeContents()
    {
        return 0;
    }

}
