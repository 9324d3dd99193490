/*
 * Request body for one lesson: a lessonId plus a list of seat entries, each holding a participant
 * id, nickname and user id. Fields are public with accessor pairs, and nothing checks for empty
 * strings, duplicates or a null list.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class ArrangeSeatParams {

    /**
     * arrangeSeatList : [{"participantId":"","participantNickName":"","participantUserId":""}]
     * lessonId :
     */

    public String lessonId;
    /**
     * Stored as the list reference passed to setArrangeSeatList, so entries added to it afterward
     * become part of these params.
     */
    public List<ArrangeSeatList> arrangeSeatList;

    public List<ArrangeSeatList> getArrangeSeatList() {
        return arrangeSeatList;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setArrangeSeatList(List<ArrangeSeatList> arrangeSeatList) {
        this.arrangeSeatList = arrangeSeatList;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Type of each element of arrangeSeatList; its three strings are independent and none is
     * required.
     */
    public static class ArrangeSeatList {
        /**
         * participantId :
         * participantNickName :
         * participantUserId :
         */

        public String participantId;
        public String participantNickName;
        public String participantUserId;

        public String getParticipantId() {
            return participantId;
        }

        public String getParticipantNickName() {
            return participantNickName;
        }

        public String getParticipantUserId() {
            return participantUserId;
        }

        public void setParticipantId(String participantId) {
            this.participantId = participantId;
        }

        public void setParticipantNickName(String participantNickName) {
            this.participantNickName = participantNickName;
        }

        public void setParticipantUserId(String participantUserId) {
            this.participantUserId = participantUserId;
        }
    }
}
