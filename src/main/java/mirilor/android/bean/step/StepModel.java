/*
 * Describes a three-step progress display: how many steps are completed, which step is in
 * progress, the three step names and a success flag, all carried as a Parcelable. Three public
 * constructors let callers give more or fewer values. Any field a constructor omits keeps its
 * default: 1 in progress and success false. The only setter is for success, so the counts and
 * names are fixed after construction.
 */
package mirilor.android.bean.step;

import android.os.Parcel;
import android.os.Parcelable;

public class StepModel implements Parcelable{

    private int completedSteps = 0;
    /**
     * This default survives only through the four-argument constructor; for example, new
     * StepModel(2, a, b, c) gives completedSteps 2 and inProgressSteps 1.
     */
    private int inProgressSteps = 1;
    private String step1Name;
    private String step2Name;
    private String step3Name;
    /**
     * Stays false unless the six-argument constructor or setSuccess sets it.
     */
    private boolean success;

    /**
     * Reads completedSteps first, then the three names, then inProgressSteps and success, in the
     * same order writeToParcel writes them.
     */
    protected StepModel(Parcel in) {
        this.completedSteps = in.readInt();
        this.step1Name = in.readString();
        this.step2Name = in.readString();
        this.step3Name = in.readString();
        this.inProgressSteps = in.readInt();
        this.success = in.readByte() != 0;
    }

    public static final Creator<StepModel> CREATOR = new Creator<StepModel>() {
        @Override
        public StepModel createFromParcel(Parcel in) {
            return new StepModel(in);
        }

        @Override
        public StepModel[] newArray(int size) {
            return new StepModel[size];
        }
    };

    public StepModel(int completedSteps, String step1Name, String step2Name, String step3Name) {
        this.completedSteps = completedSteps;
        this.step1Name = step1Name;
        this.step2Name = step2Name;
        this.step3Name = step3Name;
    }

    @Override
    public String toString() {
        // Leaves out inProgressSteps and success, so two models that differ only in those print
        // the same.
        return "StepModel{" +
                "completedSteps=" + completedSteps +
                ", step1Name='" + step1Name + '\'' +
                ", step2Name='" + step2Name + '\'' +
                ", step3Name='" + step3Name + '\'' +
                '}';
    }

    public StepModel(int completedSteps, int inProgressSteps, String step1Name, String step2Name, String step3Name) {
        this.completedSteps = completedSteps;
        this.inProgressSteps = inProgressSteps;
        this.step1Name = step1Name;
        this.step2Name = step2Name;
        this.step3Name = step3Name;
    }

    public StepModel(int completedSteps, int inProgressSteps, String step1Name, String step2Name, String step3Name, boolean success) {
        this.completedSteps = completedSteps;
        this.inProgressSteps = inProgressSteps;
        this.step1Name = step1Name;
        this.step2Name = step2Name;
        this.step3Name = step3Name;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getStep1Name() {
        return step1Name;
    }

    public String getStep2Name() {
        return step2Name;
    }

    public String getStep3Name() {
        return step3Name;
    }

    public int getCompletedSteps() {
        return completedSteps;
    }

    public int getInProgressSteps() {
        return inProgressSteps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values without names, so adding a write here without the matching read at
        // the same point in the Parcel constructor shifts every later read.
        dest.writeInt(this.completedSteps);
        dest.writeString(this.step1Name);
        dest.writeString(this.step2Name);
        dest.writeString(this.step3Name);
        dest.writeInt(this.inProgressSteps);
        // Success goes out as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }
}
