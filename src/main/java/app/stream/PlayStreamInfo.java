/*
 * Pairs a user's id and name with the stream id that ZegoLiveService.startPlaying plays and sets
 * the view mode for.
 */
package app.stream;

public class PlayStreamInfo extends UserInfoBase {
    public String streamId;

    public PlayStreamInfo(String userId, String userName, String streamId) {
        super(userId, userName);
        this.streamId = streamId;
    }
}
