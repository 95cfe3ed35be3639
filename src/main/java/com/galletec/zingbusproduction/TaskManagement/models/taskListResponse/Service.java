package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "service" object inside a Trip.
 */
public class Service implements Parcelable
{

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    public final static Parcelable.Creator<Service> CREATOR = new Creator<Service>()
    {

        public Service createFromParcel(Parcel in)
        {
            return new Service(in);
        }

        public Service[] newArray(int size)
        {
            return (new Service[size]);
        }

    }
            ;

    protected Service(Parcel in)
    {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Service()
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
