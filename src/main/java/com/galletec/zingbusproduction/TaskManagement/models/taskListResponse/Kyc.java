/*
 * Holds the eight document and selfie fields of one JSON object, filled by Gson through their
 * serialized names. The Parcel constructor and writeToParcel copy these fields to and from an
 * Android Parcel in one fixed order, so the object can pass between components. Apart from that,
 * the class is plain getters and setters.
 */
package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Kyc implements Parcelable
{

    /**
     * An Integer, so Gson rejects a JSON number outside the int range, or one with a fractional
     * part, for this key. Kyc__1 holds the same key as a Long.
     */
    @SerializedName("birthDate")
    @Expose
    private Integer birthDate;
    @SerializedName("documentNumber")
    @Expose
    private String documentNumber;
    @SerializedName("documentType")
    @Expose
    private String documentType;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("documentImage")
    @Expose
    private String documentImage;
    /**
     * A Double, so a JSON integer such as 87 arrives as 87.0. The field stays null when the key is
     * absent.
     */
    @SerializedName("documentLivenessScore")
    @Expose
    private Double documentLivenessScore;
    @SerializedName("stage")
    @Expose
    private String stage;
    @SerializedName("selfieImage")
    @Expose
    private String selfieImage;
    /**
     * Android looks up this public static CREATOR by name. It passes the Parcel to the protected
     * constructor and builds typed arrays on request.
     */
    public final static Parcelable.Creator<Kyc> CREATOR = new Creator<Kyc>()
    {


        @SuppressWarnings({
                "unchecked"
        })
        public Kyc createFromParcel(Parcel in)
        {
            return new Kyc(in);
        }

        public Kyc[] newArray(int size)
        {
            return (new Kyc[size]);
        }

    }
            ;

    /**
     * Reads values back by position, in the same order writeToParcel writes them. If the two
     * sequences drift apart, values land in the wrong fields or the casts fail.
     */
    protected Kyc(Parcel in)
    {
        this.birthDate = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.documentNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.documentType = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.documentImage = ((String) in.readValue((String.class.getClassLoader())));
        this.documentLivenessScore = ((Double) in.readValue((Double.class.getClassLoader())));
        this.stage = ((String) in.readValue((String.class.getClassLoader())));
        this.selfieImage = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Kyc()
    {
    }

    public Integer getBirthDate()
    {
        return birthDate;
    }

    public void setBirthDate(Integer birthDate)
    {
        this.birthDate = birthDate;
    }

    public String getDocumentNumber()
    {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber)
    {
        this.documentNumber = documentNumber;
    }

    public String getDocumentType()
    {
        return documentType;
    }

    public void setDocumentType(String documentType)
    {
        this.documentType = documentType;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getDocumentImage()
    {
        return documentImage;
    }

    public void setDocumentImage(String documentImage)
    {
        this.documentImage = documentImage;
    }

    public Double getDocumentLivenessScore()
    {
        return documentLivenessScore;
    }

    public void setDocumentLivenessScore(Double documentLivenessScore)
    {
        this.documentLivenessScore = documentLivenessScore;
    }

    public String getStage()
    {
        return stage;
    }

    public void setStage(String stage)
    {
        this.stage = stage;
    }

    public String getSelfieImage()
    {
        return selfieImage;
    }

    public void setSelfieImage(String selfieImage)
    {
        this.selfieImage = selfieImage;
    }

    /**
     * Uses writeValue for each field so that nulls come back as null. Keep this order identical to
     * the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(birthDate);
        dest.writeValue(documentNumber);
        dest.writeValue(documentType);
        dest.writeValue(status);
        dest.writeValue(documentImage);
        dest.writeValue(documentLivenessScore);
        dest.writeValue(stage);
        dest.writeValue(selfieImage);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    public int describeContents()
    {
        return 0;
    }

}
