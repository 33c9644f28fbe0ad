/*
 * Holds one guide entry: show, slot, program and channel identifiers and names, start and end time
 * strings, a live flag, an integer list and a date string. The object is flattened into a Parcel
 * by writeToParcel and rebuilt by CREATOR through the Parcel constructor, which reads the values
 * back in exactly the order they were written. Getters and setters only store and return fields,
 * with no checks, so a null or empty string stays as given. toString prints just the program id
 * and name.
 */
package mirilor.android.bean.guide.programs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Program implements Parcelable {

    private String ShowName;
    private int SlotShowId;
    private String ShowDescription;
    /**
     * FromTime and ToTime are kept as raw text; nothing here parses or compares them, so callers
     * must order or format them.
     */
    private String FromTime;
    private String ToTime;
    private int ProgramId;
    private String ProgramName;
    private String ProgramDescription;
    private int TvChannelId;
    private String TvChannelName;
    private int ShowSequence;
    private boolean inLive;
    /**
     * May be null when set that way, but after unparceling it is always a non-null list because
     * the Parcel constructor allocates it.
     */
    private ArrayList<Integer> products;
    private String date;

    public Program() {}

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInLive(boolean inLive) {
        this.inLive = inLive;
    }

    public ArrayList<Integer> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Integer> products) {
        this.products = products;
    }

    public boolean isInLive() {
        return inLive;
    }

    public String getShowName() {
        return ShowName;
    }

    public void setShowName(String showName) {
        ShowName = showName;
    }

    public int getSlotShowId() {
        return SlotShowId;
    }

    public void setSlotShowId(int slotShowId) {
        SlotShowId = slotShowId;
    }

    public String getShowDescription() {
        return ShowDescription;
    }

    public void setShowDescription(String showDescription) {
        ShowDescription = showDescription;
    }

    public String getFromTime() {
        return FromTime;
    }

    public void setFromTime(String fromTime) {
        FromTime = fromTime;
    }

    public String getToTime() {
        return ToTime;
    }

    public void setToTime(String toTime) {
        ToTime = toTime;
    }

    public int getProgramId() {
        return ProgramId;
    }

    public void setProgramId(int programId) {
        ProgramId = programId;
    }

    public String getProgramName() {
        return ProgramName;
    }

    public void setProgramName(String programName) {
        ProgramName = programName;
    }

    public String getProgramDescription() {
        return ProgramDescription;
    }

    public void setProgramDescription(String programDescription) {
        ProgramDescription = programDescription;
    }

    public int getTvChannelId() {
        return TvChannelId;
    }

    public void setTvChannelId(int tvChannelId) {
        TvChannelId = tvChannelId;
    }

    public String getTvChannelName() {
        return TvChannelName;
    }

    public void setTvChannelName(String tvChannelName) {
        TvChannelName = tvChannelName;
    }

    public int getShowSequence() {
        return ShowSequence;
    }

    public void setShowSequence(int showSequence) {
        ShowSequence = showSequence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes below is the wire format. Adding, removing or reordering a field here
     * without the same change in the Parcel constructor shifts every later value: an int would be
     * read where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ShowName);
        dest.writeInt(this.SlotShowId);
        dest.writeString(this.ShowDescription);
        dest.writeString(this.FromTime);
        dest.writeString(this.ToTime);
        dest.writeInt(this.ProgramId);
        dest.writeString(this.ProgramName);
        dest.writeString(this.ProgramDescription);
        dest.writeInt(this.TvChannelId);
        dest.writeString(this.TvChannelName);
        dest.writeInt(this.ShowSequence);
        // Stored as one byte, 1 for true and 0 for false. The reader treats any nonzero byte as
        // true.
        dest.writeByte(this.inLive ? (byte) 1 : (byte) 0);
        // writeList tags each element with its type, so the reader needs a class loader that can
        // resolve Integer.
        dest.writeList(this.products);
        dest.writeString(this.date);
    }

    /**
     * Called only through CREATOR. It must consume values in the same order writeToParcel produced
     * them.
     */
    protected Program(Parcel in) {
        this.ShowName = in.readString();
        this.SlotShowId = in.readInt();
        this.ShowDescription = in.readString();
        this.FromTime = in.readString();
        this.ToTime = in.readString();
        this.ProgramId = in.readInt();
        this.ProgramName = in.readString();
        this.ProgramDescription = in.readString();
        this.TvChannelId = in.readInt();
        this.TvChannelName = in.readString();
        this.ShowSequence = in.readInt();
        this.inLive = in.readByte() != 0;
        // readList appends into an existing list rather than returning one, so an empty list is
        // created first. A null list that was written therefore comes back empty, not null.
        this.products = new ArrayList<>();
        in.readList(this.products, Integer.class.getClassLoader());
        this.date = in.readString();
    }

    /**
     * Android finds this static field by the exact name CREATOR when it rebuilds a Program from a
     * Parcel or Bundle.
     */
    public static final Creator<Program> CREATOR = new Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel source) {
            return new Program(source);
        }

        @Override
        public Program[] newArray(int size) {
            // Returns an array whose slots are all null. The framework fills them one by one with
            // createFromParcel.
            return new Program[size];
        }
    };

    /**
     * Deliberately short for log output; the time, channel and product fields are left out.
     */
    @Override
    public String toString() {
        return "Program{" +
                "ProgramId=" + ProgramId +
                ", ProgramName='" + ProgramName + '\'' +
                '}';
    }

}
