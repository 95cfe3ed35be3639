package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the user a task is assigned to. mobileNo is compared with the stored contact number through toString().
 */
public class AssignedUser implements Parcelable
{

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobileNo")
    @Expose
    private Long mobileNo;
    public final static Parcelable.Creator<AssignedUser> CREATOR = new Creator<AssignedUser>()
    {

        public AssignedUser createFromParcel(Parcel in)
        {
            return new AssignedUser(in);
        }

        public AssignedUser[] newArray(int size)
        {
            return (new AssignedUser[size]);
        }

    }
            ;

    protected AssignedUser(Parcel in)
    {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.mobileNo = ((Long) in.readValue((Long.class.getClassLoader())));
    }

    public AssignedUser()
    {
    }

    public Long getMobileNo()
    {
        return mobileNo;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(mobileNo);
    }

    public int describeContents()
    {
        return 0;
    }

}
