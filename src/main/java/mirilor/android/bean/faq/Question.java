/*
 * Holds one FAQ entry as two strings. It is parcelled title first, then content, which is the same
 * order the Parcel constructor reads them.
 */
package mirilor.android.bean.faq;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question of the FAQ and its answer.
 */
public class Question implements Parcelable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    /**
     * Reads title and then content, matching writeToParcel. A null string written there comes back
     * as null.
     */
    protected Question(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
