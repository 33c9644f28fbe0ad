/*
 * Holds the reply of a payment-initiation step: two reference numbers, a URL, an integer result
 * code and a description. It is built empty through the public no-arg constructor and filled
 * through setters, or restored from a Parcel. SadadServiceResult nests it and parcels it with
 * writeParcelable. The fields start with capitals, and the setters assign them directly.
 */
package mirilor.android.bean.cart.review;

import android.os.Parcel;
import android.os.Parcelable;

public class SadadPaymentResult implements Parcelable {

    private String AcquiringBankReferenceNumber;
    private String MerchantReferenceNumber;
    private String IssuingBankMicrositeUrl;
    /**
     * This is a primitive, so an object made by the no-arg constructor reports 0 until
     * setResultCode is called. Unlike the string fields, it can never be null.
     */
    private int ResultCode;
    private String ResultDescription;

    public String getAcquiringBankReferenceNumber() {
        return AcquiringBankReferenceNumber;
    }

    public void setAcquiringBankReferenceNumber(String acquiringBankReferenceNumber) {
        AcquiringBankReferenceNumber = acquiringBankReferenceNumber;
    }

    public String getMerchantReferenceNumber() {
        return MerchantReferenceNumber;
    }

    public void setMerchantReferenceNumber(String merchantReferenceNumber) {
        MerchantReferenceNumber = merchantReferenceNumber;
    }

    public String getIssuingBankMicrositeUrl() {
        return IssuingBankMicrositeUrl;
    }

    public void setIssuingBankMicrositeUrl(String issuingBankMicrositeUrl) {
        IssuingBankMicrositeUrl = issuingBankMicrositeUrl;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultDescription() {
        return ResultDescription;
    }

    public void setResultDescription(String resultDescription) {
        ResultDescription = resultDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AcquiringBankReferenceNumber);
        dest.writeString(this.MerchantReferenceNumber);
        dest.writeString(this.IssuingBankMicrositeUrl);
        dest.writeInt(this.ResultCode);
        dest.writeString(this.ResultDescription);
    }

    /**
     * Lets callers construct the object and then fill it through setters; until then all strings
     * are null and the result code is 0.
     */
    public SadadPaymentResult() {
    }

    protected SadadPaymentResult(Parcel in) {
        this.AcquiringBankReferenceNumber = in.readString();
        this.MerchantReferenceNumber = in.readString();
        this.IssuingBankMicrositeUrl = in.readString();
        this.ResultCode = in.readInt();
        this.ResultDescription = in.readString();
    }

    public static final Creator<SadadPaymentResult> CREATOR = new Creator<SadadPaymentResult>() {
        @Override
        public SadadPaymentResult createFromParcel(Parcel source) {
            return new SadadPaymentResult(source);
        }

        @Override
        public SadadPaymentResult[] newArray(int size) {
            return new SadadPaymentResult[size];
        }
    };
}
