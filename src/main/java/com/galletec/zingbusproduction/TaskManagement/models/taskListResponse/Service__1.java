package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a task's own "service" object (Trip holds the other, Service).
 */
public class Service__1 implements Parcelable
{

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    public final static Parcelable.Creator<Service__1> CREATOR = new Creator<Service__1>()
    {

        public Service__1 createFromParcel(Parcel in)
        {
            return new Service__1(in);
        }

        public Service__1[] newArray(int size)
        {
            return (new Service__1[size]);
        }

    }
            ;

    protected Service__1(Parcel in)
    {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Service__1()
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
