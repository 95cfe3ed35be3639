/*
 * Holds one group-instance record parsed by Gson: ids, two timestamps, a list of task id strings
 * and a nested TaskGroup. It copies these to and from an Android Parcel in a fixed order. The list
 * goes through writeList and readList, while the other fields use writeValue and readValue.
 */
package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TaskGroupInstance implements Parcelable
{

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("taskGroupId")
    @Expose
    private String taskGroupId;
    @SerializedName("createdOn")
    @Expose
    private Long createdOn;
    @SerializedName("lastModifiedOn")
    @Expose
    private Long lastModifiedOn;
    /**
     * Starts as null, so an instance made by the no-argument constructor has no list until Gson or
     * setTasks sets one.
     */
    @SerializedName("tasks")
    @Expose
    private List<String> tasks = null;
    @SerializedName("taskGroup")
    @Expose
    private TaskGroup taskGroup;
    public final static Parcelable.Creator<TaskGroupInstance> CREATOR = new Creator<TaskGroupInstance>()
    {


        @SuppressWarnings({
                "unchecked"
        })
        public TaskGroupInstance createFromParcel(Parcel in)
        {
            return new TaskGroupInstance(in);
        }

        public TaskGroupInstance[] newArray(int size)
        {
            return (new TaskGroupInstance[size]);
        }

    }
            ;

    public TaskGroupInstance()
    {
    }

    /**
     * Reads back the six values in the order that writeToParcel writes them. The list is read in
     * fourth place, between lastModifiedOn and taskGroup.
     */
    protected TaskGroupInstance(Parcel in)
    {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.taskGroupId = ((String) in.readValue((String.class.getClassLoader())));
        this.createdOn = ((Long) in.readValue((Long.class.getClassLoader())));
        this.lastModifiedOn = ((Long) in.readValue((Long.class.getClassLoader())));
        // The list is created before readList fills it, because readList adds items to an existing
        // list rather than returning one. As a result, an unparcelled instance always holds a
        // non-null tasks list.
        this.tasks = new ArrayList<>();
        in.readList(this.tasks, (String.class.getClassLoader()));
        this.taskGroup = ((TaskGroup) in.readValue((TaskGroup.class.getClassLoader())));
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getTaskGroupId()
    {
        return taskGroupId;
    }

    public void setTaskGroupId(String taskGroupId)
    {
        this.taskGroupId = taskGroupId;
    }

    public Long getCreatedOn()
    {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn)
    {
        this.createdOn = createdOn;
    }

    public Long getLastModifiedOn()
    {
        return lastModifiedOn;
    }

    public void setLastModifiedOn(Long lastModifiedOn)
    {
        this.lastModifiedOn = lastModifiedOn;
    }

    public List<String> getTasks()
    {
        return tasks;
    }

    public void setTasks(List<String> tasks)
    {
        this.tasks = tasks;
    }

    public TaskGroup getTaskGroup()
    {
        return taskGroup;
    }

    public void setTaskGroup(TaskGroup taskGroup)
    {
        this.taskGroup = taskGroup;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(id);
        dest.writeValue(taskGroupId);
        dest.writeValue(createdOn);
        dest.writeValue(lastModifiedOn);
        // writeList writes the size and then each element by writeValue. This position in the
        // stream has to match the readList call in the constructor.
        dest.writeList(tasks);
        dest.writeValue(taskGroup);
    }

    public int describeContents()
    {
        return 0;
    }

}
