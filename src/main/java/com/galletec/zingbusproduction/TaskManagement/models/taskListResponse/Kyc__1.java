/*
 * Holds nine document and selfie fields of one JSON object, filled by Gson through their
 * serialized names, and copies them to and from an Android Parcel in one fixed order. Compared
 * with Kyc, it stores birthDate as a Long and adds selfieLivenessScore, which is written and read
 * last. The Parcel constructor and writeToParcel share that order and must change together.
 */
package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Kyc__1 implements Parcelable
{

    /**
     * A Long, so it accepts JSON numbers beyond the int range that an Integer field would reject.
     * A missing key leaves it null.
     */
    @SerializedName("birthDate")
    @Expose
    private Long birthDate;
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
     * A Double that is null when absent, and 0.9 stays 0.9. This field is the last one in the
     * parcel stream.
     */
    @SerializedName("selfieLivenessScore")
    @Expose
    private Double selfieLivenessScore;
    /**
     * Android finds this CREATOR by name to rebuild Kyc__1 objects and to allocate typed arrays of
     * them.
     */
    public final static Parcelable.Creator<Kyc__1> CREATOR = new Creator<Kyc__1>()
    {


        @SuppressWarnings({
                "unchecked"
        })
        public Kyc__1 createFromParcel(Parcel in)
        {
            return new Kyc__1(in);
        }

        public Kyc__1[] newArray(int size)
        {
            return (new Kyc__1[size]);
        }

    }
            ;

    /**
     * Reads the nine values in exactly the order writeToParcel writes them, because readValue
     * matches values by position, not by name. Reading the fields in a different order would
     * assign values to the wrong fields, or fail on the casts.
     */
    protected Kyc__1(Parcel in)
    {
        this.birthDate = ((Long) in.readValue((Long.class.getClassLoader())));
        this.documentNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.documentType = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.documentImage = ((String) in.readValue((String.class.getClassLoader())));
        this.documentLivenessScore = ((Double) in.readValue((Double.class.getClassLoader())));
        this.stage = ((String) in.readValue((String.class.getClassLoader())));
        this.selfieImage = ((String) in.readValue((String.class.getClassLoader())));
        // This read comes last because selfieLivenessScore is written last. A field added later
        // must go at the same position in both methods.
        this.selfieLivenessScore = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public Kyc__1()
    {
    }

    public Long getBirthDate()
    {
        return birthDate;
    }

    public void setBirthDate(Long birthDate)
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

    public Double getSelfieLivenessScore()
    {
        return selfieLivenessScore;
    }

    public void setSelfieLivenessScore(Double selfieLivenessScore)
    {
        this.selfieLivenessScore = selfieLivenessScore;
    }

    /**
     * Uses writeValue for every field, so each value carries a type tag and nulls survive the
     * trip.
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
        dest.writeValue(selfieLivenessScore);
    }

    /**
     * Returns 0 because there is no file-descriptor content.
     */
    public int describeContents()
    {
        return 0;
    }

}
