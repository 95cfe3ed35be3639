package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "taskGroup" object inside a TaskGroupInstance.
 */
public class TaskGroup implements Parcelable
{

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    public final static Parcelable.Creator<TaskGroup> CREATOR = new Creator<TaskGroup>()
    {

        public TaskGroup createFromParcel(Parcel in)
        {
            return new TaskGroup(in);
        }

        public TaskGroup[] newArray(int size)
        {
            return (new TaskGroup[size]);
        }

    }
            ;

    protected TaskGroup(Parcel in)
    {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
    }

    public TaskGroup()
    {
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
