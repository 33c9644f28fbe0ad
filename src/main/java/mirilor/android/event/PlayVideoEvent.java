/*
 * Holds a video id string given at construction and returns it.
 */
package mirilor.android.event;

public class PlayVideoEvent {
    String videoId;

    public PlayVideoEvent(String videoId){
        this.videoId = videoId;
    }

    public String getVideoId(){
        return videoId;
    }
}
