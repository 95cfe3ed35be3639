package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "busHost" user object of a task.
 */
public class BusHost implements Parcelable
{

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    public final static Parcelable.Creator<BusHost> CREATOR = new Creator<BusHost>()
    {

        public BusHost createFromParcel(Parcel in)
        {
            return new BusHost(in);
        }

        public BusHost[] newArray(int size)
        {
            return (new BusHost[size]);
        }

    }
            ;

    protected BusHost(Parcel in)
    {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
    }

    public BusHost()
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
