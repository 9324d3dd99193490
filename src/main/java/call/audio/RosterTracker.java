/*
 * Keeps a local list of meeting participants and turns each new roster snapshot into join and
 * leave events. updateRosters first prunes entries missing from the snapshot, then appends new
 * ones, treating two rosters as the same when the participant id or the device name (ignoring
 * case) matches. The own device, recognised by isSelf, is reported at once through onActiveRemoved
 * or onActiveAdded and tracked in activeParticipantId. Other ids are reported afterwards in one
 * onRostersRemoved and one onRostersAdded call. setIdentity must run before any update, since
 * isSelf dereferences selfDeviceAlias.
 */
package call.audio;

import android.util.Log;

import com.valvirex.sdk.otf.Roster;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RosterTracker {

    /**
     * Cursor into rosters where the next getNextIdList scan starts; it persists between calls.
     */
    public int nextIndex = 0;
    /** 已加入的自己编组的参会者Id，未加入时为-1 **/
    public int activeParticipantId = -1;
    /** 自己的参会者Id **/
    public int selfParticipantId;
    /** 自己编组标识 **/
    public String selfDeviceAlias;
    /** 观察者 **/
    public RosterListener listener;
    /** 所有参会设备 (包括自己) **/
    public List<Roster> rosters = new ArrayList<>();

    public void setIdentity(int participantId, String deviceAlias) {
        this.selfParticipantId = participantId;
        this.selfDeviceAlias = deviceAlias;
    }

    public final List<Integer> findRemovedRosters(CopyOnWriteArrayList<Roster> copyRosterList) {
        List<Integer> deleteList = new ArrayList<>();

        for (int i = 0; i < rosters.size(); i++) {
            boolean haveFound = false;
            for (Roster roster : copyRosterList) {
                // Stored rosters' device names are dereferenced here, so they must be non-null.
                if (rosters.get(i).getParticipantId() == roster.getParticipantId()
                        || rosters.get(i).getDeviceName().equalsIgnoreCase(roster.getDeviceName())
                ) {
                    haveFound = true;
                    break;
                }
            }

            if (!haveFound) {
                Roster deletedRoster = rosters.get(i);
                Log.d("RosterCompare", "deletedRoster = " + deletedRoster.toString());

                if (isSelf(deletedRoster)) {
                    activeParticipantId = -1;
                    if (listener != null)
                        listener.onActiveRemoved(deletedRoster.getParticipantId());
                } else
                    deleteList.add(deletedRoster.getParticipantId());
                // Removing shifts later entries left, hence i-- so the roster that moved into
                // index i is checked too.
                rosters.remove(i);
                // the next roster moved to index i, check it too
                i--;
            }
        }
        return deleteList;
    }

    public void updateRosters(List<Roster> newRosters) {

        CopyOnWriteArrayList<Roster> copyRosterList = new CopyOnWriteArrayList<>(newRosters);
        Log.d("RosterCompare", "copyRosterList size = " + copyRosterList.size());

        List<Integer> deleteList = findRemovedRosters(copyRosterList);
        List<Integer> addList = findAddedRosters(copyRosterList);

        // Both lists are computed before any batch callback, so listeners see removals first and
        // then additions, with rosters already updated.
        if (deleteList.size() > 0) {
            if (listener != null)
                listener.onRostersRemoved(deleteList);
        }

        if (addList.size() > 0) {
            if (listener != null)
                listener.onRostersAdded(addList);
        }
    }

    public final List<Integer> findAddedRosters(CopyOnWriteArrayList<Roster> copyRosterList) {
        List<Integer> addList = new ArrayList<>();
        for (Roster roster : copyRosterList) {
            Boolean isContain = false;
            for (Roster saveRoster : rosters) {
                if (saveRoster.getParticipantId() == roster.getParticipantId()
                        || saveRoster.getDeviceName().equalsIgnoreCase(roster.getDeviceName())
                ) {
                    isContain = true;
                    break;
                }
            }

            if (!isContain) {
                Log.d("RosterCompare", "addRoster = " + roster.toString());

                if (isSelf(roster)) {
                    this.activeParticipantId = roster.getParticipantId();
                    if (listener != null)
                        listener.onActiveAdded(activeParticipantId);
                } else {
                    addList.add(roster.getParticipantId());
                }

                // Only unmatched rosters are appended, so a participant who rejoins with a new id
                // but the same device name keeps the older entry.
                rosters.add(roster);
            }
        }
        return addList;
    }

    public final boolean isSelf(Roster roster) {
        // Matches the own device by alias ignoring case, or by participant id.
        return this.selfDeviceAlias.equalsIgnoreCase(roster.getDeviceAlias()) || roster.getParticipantId() == selfParticipantId;
    }

    public ArrayList<Integer> getNextIdList(List<Integer> currentParticipantIds, int pageSize, boolean jumpToBegin) {
        ArrayList<Integer> nextParticipantIds = new ArrayList<>();

        Log.d("RosterCompare", "getNextIdList saveRosterList = " + rosters.size());
        for (Roster roster : rosters) {
            Log.d("RosterCompare", "getNextIdList saveRosterList id = " + roster);
        }

        // Wraps to the start once past the last index. For example, with 5 rosters and
        // nextIndex 5, the scan restarts at 0.
        if (nextIndex >= rosters.size() || jumpToBegin) {
            nextIndex = 0;
        }

        // Skips ids already in currentParticipantIds and the own device, and advances nextIndex
        // for every roster inspected. With rosters [self, B, C, D, E], current [B], pageSize 2 and
        // nextIndex 0, it returns [C, D] and leaves nextIndex at 4. The next call returns only [E]
        // and leaves nextIndex at 5, and the call after that wraps to 0.
        for (int i = nextIndex; i < rosters.size(); i++) {
            boolean select = false;
            for (Integer id : currentParticipantIds) {
                if (id == rosters.get(i).getParticipantId()) {
                    select = true;
                    break;
                }
            }

            nextIndex++;
            if (!select && nextParticipantIds.size() < pageSize && !isSelf(rosters.get(i))) {
                nextParticipantIds.add(rosters.get(i).getParticipantId());
            }

            if (nextParticipantIds.size() >= pageSize)
                return nextParticipantIds;
        }
        return nextParticipantIds;
    }

    public List<Roster> getRosters() {
        // Returns the live list, so changes made by callers affect the tracker's later
        // comparisons.
        return rosters;
    }

    public void setListener(RosterListener listener) {
        this.listener = listener;
    }

    /** 参会成员变化监听 **/
    public interface RosterListener {

        /** 其他参会成员离开 **/
        void onRostersRemoved(List<Integer> participantIds);

        /** 自己编组离开 **/
        void onActiveRemoved(int participantId);

        /** 其他参会成员加入 **/
        void onRostersAdded(List<Integer> participantIds);

        /** 自己编组加入 **/
        void onActiveAdded(int participantId);
    }
}
