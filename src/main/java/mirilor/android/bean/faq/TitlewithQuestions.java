/*
 * Carries an id, a title, content text and a list of Question entries, exposed only through
 * getters. It implements Parcelable so Android can flatten it into a Parcel and rebuild it through
 * CREATOR.
 */
package mirilor.android.bean.faq;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TitlewithQuestions implements Parcelable{
    private int id;
    private String title;
    private String content;
    private ArrayList<Question> questions;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, title, content and then the typed list. The private constructor must read them in
     * exactly this order, or fields get each other's values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeTypedList(this.questions);
    }

    /**
     * Leaves id at 0 and the strings and list null, because no setters exist to fill them.
     */
    public TitlewithQuestions() {
    }

    private TitlewithQuestions(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        // Rebuilds each element through Question.CREATOR, so Question must itself be Parcelable.
        this.questions = in.createTypedArrayList(Question.CREATOR);
    }

    public static final Parcelable.Creator<TitlewithQuestions> CREATOR = new Parcelable.Creator<TitlewithQuestions>() {
        @Override
        public TitlewithQuestions createFromParcel(Parcel source) {
            return new TitlewithQuestions(source);
        }

        @Override
        public TitlewithQuestions[] newArray(int size) {
            return new TitlewithQuestions[size];
        }
    };
}
