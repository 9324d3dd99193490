// Stand-in for the video-call SDK's RosterWrapper: the other participants of the call, as reported by onRosterChange.
package com.valvirex.sdk.otf;

import java.util.ArrayList;
import java.util.List;

public class RosterWrapper {
    private final ArrayList<Roster> rosters;

    RosterWrapper(List<Roster> rosters) {
        this.rosters = new ArrayList<>(rosters);
    }

    public ArrayList<Roster> getRosters() {
        return rosters;
    }

    public int getParticipantsNum() {
        return rosters.size();
    }
}
