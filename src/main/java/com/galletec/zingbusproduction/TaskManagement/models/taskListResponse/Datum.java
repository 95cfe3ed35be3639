/*
 * Holds one record of a JSON response, filled by Gson through the serialized names on its fields,
 * and lets it pass between Android components as a Parcelable. Besides flat ids, strings and
 * timestamps, it carries nested model objects for the task master, trip, users, group instance,
 * agent, bus, service, station, host and driver. The Parcel constructor and writeToParcel copy the
 * same 36 fields in one fixed order, and that shared order is the only link between the two. Two
 * static comparators sort lists of records by createdOn or by etaDate.
 */
package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * All fields are reference types and the no-argument constructor sets none of them, so every field
 * is null until Gson, a setter or the Parcel constructor fills it.
 */
public class Datum implements Parcelable
{

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Declared as Object, so Gson keeps whatever JSON value arrives in its own runtime form, for
     * example a String, a Double for a number, a map for an object, or null. The other
     * Object-typed id fields behave the same way.
     */
    @SerializedName("tripId")
    @Expose
    private Object tripId;
    @SerializedName("taskMasterId")
    @Expose
    private String taskMasterId;
    /**
     * A Long rather than a long, so a missing or null JSON value stays null instead of becoming
     * zero.
     */
    @SerializedName("date")
    @Expose
    private Long date;
    @SerializedName("createdByUserId")
    @Expose
    private String createdByUserId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("taskCode")
    @Expose
    private String taskCode;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Read by creationDateSort, which unboxes it without a null check.
     */
    @SerializedName("createdOn")
    @Expose
    private Long createdOn;
    @SerializedName("lastModifiedOn")
    @Expose
    private Long lastModifiedOn;
    @SerializedName("assignedUserId")
    @Expose
    private String assignedUserId;
    @SerializedName("attachment")
    @Expose
    private String attachment;
    @SerializedName("closeByUserId")
    @Expose
    private String closeByUserId;
    @SerializedName("closedByUserId")
    @Expose
    private Object closedByUserId;
    @SerializedName("taskGroupInstanceId")
    @Expose
    private Object taskGroupInstanceId;
    @SerializedName("agentId")
    @Expose
    private String agentId;
    @SerializedName("serviceId")
    @Expose
    private Object serviceId;
    @SerializedName("stationId")
    @Expose
    private Object stationId;
    @SerializedName("bookingId")
    @Expose
    private Object bookingId;
    @SerializedName("busId")
    @Expose
    private Object busId;
    @SerializedName("busHostId")
    @Expose
    private Object busHostId;
    @SerializedName("busDriverId")
    @Expose
    private Object busDriverId;
    @SerializedName("taskMaster")
    @Expose
    private TaskMaster taskMaster;
    @SerializedName("trip")
    @Expose
    private Trip trip;
    @SerializedName("createdByUser")
    @Expose
    private CreatedByUser createdByUser;
    @SerializedName("assignedUser")
    @Expose
    private AssignedUser assignedUser;
    @SerializedName("taskGroupInstance")
    @Expose
    private TaskGroupInstance taskGroupInstance;
    @SerializedName("agent")
    @Expose
    private Agent agent;
    /**
     * Read by etaDateSort, which needs it to be non-null on both records being compared.
     */
    @SerializedName("etaDate")
    @Expose
    private Long etaDate;
    @SerializedName("bus")
    @Expose
    private Bus bus;
    @SerializedName("service")
    @Expose
    private Service__1 service;

    @SerializedName("station")
    @Expose
    private Station station;
    @SerializedName("busHost")
    @Expose
    private BusHost busHost;
    @SerializedName("busDriver")
    @Expose
    private BusDriver busDriver;

    /**
     * Android finds this public static CREATOR by name when unparcelling. createFromParcel passes
     * the Parcel to the protected constructor, and newArray supplies typed arrays for parcelled
     * arrays of Datum.
     */
    public final static Parcelable.Creator<Datum> CREATOR = new Creator<Datum>()
    {


        @SuppressWarnings({
                "unchecked"
        })
        public Datum createFromParcel(Parcel in)
        {
            return new Datum(in);
        }

        public Datum[] newArray(int size)
        {
            return (new Datum[size]);
        }

    }
            ;
    /**
     * Sorts by createdOn in ascending order. For createdOn values 1000 and 2000, Long.compare
     * returns a negative number, so the 1000 record comes first. Long.compare cannot overflow the
     * way a subtraction cast to int could. Both getters are auto-unboxed here, so a record with a
     * null createdOn throws NullPointerException in the middle of the sort.
     */
    public static Comparator<Datum> creationDateSort = (o1, o2) ->
            Long.compare(o1.getCreatedOn(), o2.getCreatedOn());

    /**
     * Applies the same ascending rule to etaDate: 500 sorts before 900. A null etaDate on either
     * record throws NullPointerException on unboxing.
     */
    public static Comparator<Datum> etaDateSort = (o1, o2) ->
            Long.compare(o1.getEtaDate(), o2.getEtaDate());

    /**
     * Reads the fields in exactly the order that writeToParcel writes them. readValue picks up
     * values by position and type tag, not by name, so any line inserted, removed or moved here
     * without the same change in writeToParcel shifts every later field onto the wrong value and
     * can break the casts. A null written by writeValue reads back as null, so absent optional
     * fields survive the round trip.
     */
    protected Datum(Parcel in)
    {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.amount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.comment = ((String) in.readValue((String.class.getClassLoader())));
        this.tripId = ((Object) in.readValue((Object.class.getClassLoader())));
        this.taskMasterId = ((String) in.readValue((String.class.getClassLoader())));
        this.date = ((Long) in.readValue((Long.class.getClassLoader())));
        this.createdByUserId = ((String) in.readValue((String.class.getClassLoader())));
        this.type = ((String) in.readValue((String.class.getClassLoader())));
        this.taskCode = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.createdOn = ((Long) in.readValue((Long.class.getClassLoader())));
        this.lastModifiedOn = ((Long) in.readValue((Long.class.getClassLoader())));
        this.assignedUserId = ((String) in.readValue((String.class.getClassLoader())));
        this.attachment = ((String) in.readValue((String.class.getClassLoader())));
        this.closeByUserId = ((String) in.readValue((String.class.getClassLoader())));
        this.closedByUserId = ((Object) in.readValue((Object.class.getClassLoader())));
        this.taskGroupInstanceId = ((Object) in.readValue((Object.class.getClassLoader())));
        this.agentId = ((String) in.readValue((String.class.getClassLoader())));
        this.serviceId = ((Object) in.readValue((Object.class.getClassLoader())));
        this.stationId = ((Object) in.readValue((Object.class.getClassLoader())));
        this.bookingId = ((Object) in.readValue((Object.class.getClassLoader())));
        this.busId = ((Object) in.readValue((Object.class.getClassLoader())));
        this.busHostId = ((Object) in.readValue((Object.class.getClassLoader())));
        this.busDriverId = ((Object) in.readValue((Object.class.getClassLoader())));
        // Nested models are rebuilt through readValue as well. The class loader passed in lets
        // Parcel locate the model's CREATOR when the value was written as a Parcelable.
        this.taskMaster = ((TaskMaster) in.readValue((TaskMaster.class.getClassLoader())));
        this.trip = ((Trip) in.readValue((Trip.class.getClassLoader())));
        this.createdByUser = ((CreatedByUser) in.readValue((CreatedByUser.class.getClassLoader())));
        this.assignedUser = ((AssignedUser) in.readValue((AssignedUser.class.getClassLoader())));
        this.taskGroupInstance = ((TaskGroupInstance) in.readValue((TaskGroupInstance.class.getClassLoader())));
        this.agent = ((Agent) in.readValue((Agent.class.getClassLoader())));
        this.etaDate = ((Long) in.readValue((Long.class.getClassLoader())));
        this.bus = ((Bus) in.readValue((Agent.class.getClassLoader())));
        this.service = ((Service__1) in.readValue((Service__1.class.getClassLoader())));
        this.station = ((Station) in.readValue((Station.class.getClassLoader())));
        this.busHost = ((BusHost) in.readValue((BusHost.class.getClassLoader())));
        this.busDriver = ((BusDriver) in.readValue((BusDriver.class.getClassLoader())));


    }

    /**
     * Gson can build instances through this empty constructor. Every field stays null until it is
     * set.
     */
    public Datum()
    {
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public Integer getAmount()
    {
        return amount;
    }

    public void setAmount(Integer amount)
    {
        this.amount = amount;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    /**
     * Returns the raw value Gson produced, so a caller must check its runtime type before casting
     * it.
     */
    public Object getTripId()
    {
        return tripId;
    }

    public void setTripId(Object tripId)
    {
        this.tripId = tripId;
    }

    public String getTaskMasterId()
    {
        return taskMasterId;
    }

    public void setTaskMasterId(String taskMasterId)
    {
        this.taskMasterId = taskMasterId;
    }

    public Long getDate()
    {
        return date;
    }

    public void setDate(Long date)
    {
        this.date = date;
    }

    public String getCreatedByUserId()
    {
        return createdByUserId;
    }

    public void setCreatedByUserId(String createdByUserId)
    {
        this.createdByUserId = createdByUserId;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getTaskCode()
    {
        return taskCode;
    }

    public void setTaskCode(String taskCode)
    {
        this.taskCode = taskCode;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * May return null. Both comparators unbox this value without checking it first.
     */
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

    public String getAssignedUserId()
    {
        return assignedUserId;
    }

    public void setAssignedUserId(String assignedUserId)
    {
        this.assignedUserId = assignedUserId;
    }

    public String getAttachment()
    {
        return attachment;
    }

    public void setAttachment(String attachment)
    {
        this.attachment = attachment;
    }

    public String getCloseByUserId()
    {
        return closeByUserId;
    }

    public void setCloseByUserId(String closeByUserId)
    {
        this.closeByUserId = closeByUserId;
    }

    public Object getClosedByUserId()
    {
        return closedByUserId;
    }

    public void setClosedByUserId(Object closedByUserId)
    {
        this.closedByUserId = closedByUserId;
    }

    public Object getTaskGroupInstanceId()
    {
        return taskGroupInstanceId;
    }

    public void setTaskGroupInstanceId(Object taskGroupInstanceId)
    {
        this.taskGroupInstanceId = taskGroupInstanceId;
    }

    public String getAgentId()
    {
        return agentId;
    }

    public void setAgentId(String agentId)
    {
        this.agentId = agentId;
    }

    public Object getServiceId()
    {
        return serviceId;
    }

    public void setServiceId(Object serviceId)
    {
        this.serviceId = serviceId;
    }

    public Object getStationId()
    {
        return stationId;
    }

    public void setStationId(Object stationId)
    {
        this.stationId = stationId;
    }

    public Object getBookingId()
    {
        return bookingId;
    }

    public void setBookingId(Object bookingId)
    {
        this.bookingId = bookingId;
    }

    public Object getBusId()
    {
        return busId;
    }

    public void setBusId(Object busId)
    {
        this.busId = busId;
    }

    public Object getBusHostId()
    {
        return busHostId;
    }

    public void setBusHostId(Object busHostId)
    {
        this.busHostId = busHostId;
    }

    public Object getBusDriverId()
    {
        return busDriverId;
    }

    public void setBusDriverId(Object busDriverId)
    {
        this.busDriverId = busDriverId;
    }

    public TaskMaster getTaskMaster()
    {
        return taskMaster;
    }

    public void setTaskMaster(TaskMaster taskMaster)
    {
        this.taskMaster = taskMaster;
    }

    public Trip getTrip()
    {
        return trip;
    }

    public void setTrip(Trip trip)
    {
        this.trip = trip;
    }

    public CreatedByUser getCreatedByUser()
    {
        return createdByUser;
    }

    public void setCreatedByUser(CreatedByUser createdByUser)
    {
        this.createdByUser = createdByUser;
    }

    public AssignedUser getAssignedUser()
    {
        return assignedUser;
    }

    public void setAssignedUser(AssignedUser assignedUser)
    {
        this.assignedUser = assignedUser;
    }

    public TaskGroupInstance getTaskGroupInstance()
    {
        return taskGroupInstance;
    }

    public void setTaskGroupInstance(TaskGroupInstance taskGroupInstance)
    {
        this.taskGroupInstance = taskGroupInstance;
    }

    public Agent getAgent()
    {
        return agent;
    }

    public void setAgent(Agent agent)
    {
        this.agent = agent;
    }

    public Long getEtaDate()
    {
        return etaDate;
    }

    public void setEtaDate(Long etaDate)
    {
        this.etaDate = etaDate;
    }

    public Bus getBus()
    {
        return bus;
    }

    public void setBus(Bus bus)
    {
        this.bus = bus;
    }

    public Station getStation()
    {
        return station;
    }

    public void setStation(Station station)
    {
        this.station = station;
    }

    public BusHost getBusHost()
    {
        return busHost;
    }

    public void setBusHost(BusHost busHost)
    {
        this.busHost = busHost;
    }

    public BusDriver getBusDriver()
    {
        return busDriver;
    }

    public void setBusDriver(BusDriver busDriver)
    {
        this.busDriver = busDriver;
    }


    public Service__1 getService()
    {
        return service;
    }

    public void setService(Service__1 service)
    {
        this.service = service;
    }

    /**
     * Writes all 36 fields with writeValue, which puts a type tag before each value. That tag is
     * how nulls, and the differing runtime types of the Object fields, can be read back. This
     * sequence is the contract that the Parcel constructor reads against.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(id);
        dest.writeValue(amount);
        dest.writeValue(comment);
        dest.writeValue(tripId);
        dest.writeValue(taskMasterId);
        dest.writeValue(date);
        dest.writeValue(createdByUserId);
        dest.writeValue(type);
        dest.writeValue(taskCode);
        dest.writeValue(status);
        dest.writeValue(createdOn);
        dest.writeValue(lastModifiedOn);
        dest.writeValue(assignedUserId);
        dest.writeValue(attachment);
        dest.writeValue(closeByUserId);
        dest.writeValue(closedByUserId);
        dest.writeValue(taskGroupInstanceId);
        dest.writeValue(agentId);
        dest.writeValue(serviceId);
        dest.writeValue(stationId);
        dest.writeValue(bookingId);
        dest.writeValue(busId);
        dest.writeValue(busHostId);
        dest.writeValue(busDriverId);
        // writeValue needs a runtime type that Parcel supports, such as a Parcelable. For any
        // other type it throws a RuntimeException, which aborts the whole parcel write.
        dest.writeValue(taskMaster);
        dest.writeValue(trip);
        dest.writeValue(createdByUser);
        dest.writeValue(assignedUser);
        dest.writeValue(taskGroupInstance);
        dest.writeValue(agent);
        dest.writeValue(etaDate);
        dest.writeValue(bus);
        dest.writeValue(service);
        dest.writeValue(station);
        dest.writeValue(busHost);
        dest.writeValue(busDriver);

    }

    /**
     * Returns 0 because no field holds a file descriptor that would need special marshalling.
     */
    public int describeContents()
    {
        return 0;
    }

}
