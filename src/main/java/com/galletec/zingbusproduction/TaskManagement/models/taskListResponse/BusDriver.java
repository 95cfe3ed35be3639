package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "busDriver" user object of a task.
 */
public class BusDriver implements Parcelable
{

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    public final static Parcelable.Creator<BusDriver> CREATOR = new Creator<BusDriver>()
    {

        public BusDriver createFromParcel(Parcel in)
        {
            return new BusDriver(in);
        }

        public BusDriver[] newArray(int size)
        {
            return (new BusDriver[size]);
        }

    }
            ;

    protected BusDriver(Parcel in)
    {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
    }

    public BusDriver()
    {
    }

    public String getName()
    {
        return name;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(id);
        dest.writeValue(name);
    }

    public int describeContents()
    {
        return 0;
    }

}
