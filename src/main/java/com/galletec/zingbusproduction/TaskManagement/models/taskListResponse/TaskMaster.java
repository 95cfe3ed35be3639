package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the "taskMaster" object: the kind of task, the fields it requires and whether
 * closing needs an attachment. isAttachmentRequired is boxed and null when absent.
 */
public class TaskMaster implements Parcelable
{

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("mandatoryField")
    @Expose
    private List<String> mandatoryField = null;
    @SerializedName("isAttachmentRequired")
    @Expose
    private Boolean isAttachmentRequired;
    @SerializedName("attachmentType")
    @Expose
    private String attachmentType;
    public final static Parcelable.Creator<TaskMaster> CREATOR = new Creator<TaskMaster>()
    {

        public TaskMaster createFromParcel(Parcel in)
        {
            return new TaskMaster(in);
        }

        public TaskMaster[] newArray(int size)
        {
            return (new TaskMaster[size]);
        }

    }
            ;

    protected TaskMaster(Parcel in)
    {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.description = ((String) in.readValue((String.class.getClassLoader())));
        this.mandatoryField = new ArrayList<>();
        in.readList(this.mandatoryField, (String.class.getClassLoader()));
        this.isAttachmentRequired = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.attachmentType = ((String) in.readValue((String.class.getClassLoader())));
    }

    public TaskMaster()
    {
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public List<String> getMandatoryField()
    {
        return mandatoryField;
    }

    public Boolean getIsAttachmentRequired()
    {
        return isAttachmentRequired;
    }

    public String getAttachmentType()
    {
        return attachmentType;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(description);
        dest.writeList(mandatoryField);
        dest.writeValue(isAttachmentRequired);
        dest.writeValue(attachmentType);
    }

    public int describeContents()
    {
        return 0;
    }

}
