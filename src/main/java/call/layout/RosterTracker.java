/*
 * Keeps an ordered list of Roster entries in step with each snapshot given to updateRosters, and
 * reports the differences to a Listener by participant id. Entries matching the content alias are
 * reported one at a time and tracked in lastPid. All other entries are reported in one batch of
 * removals and one batch of additions. The list order set here and by promoteParticipant decides
 * what selectParticipants returns.
 */
package call.layout;

import com.valvirex.sdk.otf.Roster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.LogUtil;

public class RosterTracker {
    public List<Roster> rosters = new ArrayList<>();
    public String contentAlias;
    /**
     * Set when an alias-matched participant is added and reset to -1 when one leaves, both only
     * while a listener is set.
     */
    public int lastPid = -1;
    public boolean contentOnly = false;

    public void setContentOnly(boolean contentOnly) {
        this.contentOnly = contentOnly;
    }

    public interface Listener {
        void onParticipantRemoved(int partId);
        void onParticipantsRemoved(List<Integer> list);
        void onParticipantAdded(int partId);
        void onParticipantsAdded(List<Integer> list);
    }

    public Listener listener;
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void updateRosters(List<Roster> roosters) {
        // Entries are matched by participant id alone, so a known id keeps its old Roster object.
        CopyOnWriteArrayList<Roster> copyOnWriteArrayList = new CopyOnWriteArrayList<>(roosters);
        List<Integer> deleteRoosters = new ArrayList<>();
        boolean found=false;
        boolean foundNew =false;

        LogUtil.logError("xytag", "totalSize===" + copyOnWriteArrayList.size());
        for(int i=0; i<rosters.size();i++){
            found=false;
            for(Roster tmp : copyOnWriteArrayList){
                if(rosters.get(i).getParticipantId()==tmp.getParticipantId()){
                    found=true;
                    break;
                }
            }

            if(!found){
                Roster roster = rosters.get(i);
                LogUtil.logError("xytag", "delete==" + roster.getDeviceName() + " ," + roster.getParticipantId());
                if (matchesAlias(roster)) {
                    if (listener != null) {
                        lastPid = -1;
                        listener.onParticipantRemoved(roster.getParticipantId());
                    }
                } else {
                    deleteRoosters.add(roster.getParticipantId());
                }
                // Stepping i back after a removal keeps the next entry from being skipped. For
                // example, held [A,B,C] with incoming [B,D] removes A and C, then adds D, which
                // leaves [B,D].
                rosters.remove(i);
                i--;
            }
        }

        List<Integer> addNewRoosters = new ArrayList<>();
        for(Roster roster : copyOnWriteArrayList){
            foundNew =false;
            for(Roster t : rosters){
                if(t.getParticipantId()==roster.getParticipantId()){
                    foundNew =true;
                    break;
                }
            }

            if(!foundNew){
                LogUtil.logError("xytag", "add==" + roster.getDeviceName() + " ," + roster.getParticipantId());

                if (matchesAlias(roster)) {
                    if (listener != null) {
                        lastPid = roster.getParticipantId();
                        listener.onParticipantAdded(roster.getParticipantId());
                    }
                } else {
                    addNewRoosters.add(roster.getParticipantId());
                }
                // Adding right away means a repeated id later in the same snapshot counts as known
                // and is added only once.
                rosters.add(roster);
            }

        }

        // Batches are sent after both passes, removals before additions, and only when they are
        // non-empty.
        if(deleteRoosters.size()>0 && listener != null){
            listener.onParticipantsRemoved(deleteRoosters);
        }

        if(addNewRoosters.size()>0 && listener != null){
            listener.onParticipantsAdded(addNewRoosters);
        }
    }

    public void setContentAlias(String alias) {
        this.contentAlias = alias;
    }

    public final boolean matchesAlias(Roster roster) {
        // A null contentAlias never matches, so every change then goes through the batch
        // callbacks.
        if (contentOnly) { //仅共享
            if (roster.getDeviceAlias()!=null && roster.getDeviceAlias().equals(contentAlias) && roster.isContent()) {
                return true;
            }
        } else {
            if (roster.getDeviceAlias()!=null && roster.getDeviceAlias().equals(contentAlias)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example, held ids [1,2,3,4], skipped [2], lastPid 3, total 2 and not content-only: 1 is
     * taken, 2 is skipped, 3 is excluded and 4 is taken, giving [1,4]. A total of 0 or less
     * returns an empty list.
     */
    public ArrayList<Integer> selectParticipants(List<Integer> skippedParticipants, int total) {
        ArrayList<Integer> selected = new ArrayList<>();
        rosterSeek:
        for (Roster r : rosters) {
            for (int pid : skippedParticipants) {
                if (pid == r.getParticipantId()) {
                    continue rosterSeek;
                }
            }
            //仅共享
            if (contentOnly) {
                if (selected.size() < total) {
                    selected.add(r.getParticipantId());
                }
            } else { //不是仅共享的情况
                if (selected.size() < total) {
                    if (r.getParticipantId() != lastPid) {
                        selected.add(r.getParticipantId());
                    }
                }
            }

            if (selected.size() >= total) {
                break;
            }
        }
        return selected;
    }

    /**
     * Moves the first entry with this id to the end, so selectParticipants reaches it last; an
     * unknown id leaves the list unchanged.
     */
    public void promoteParticipant(Integer id) {
        int i = 0;
        int index = -1;
        for (Roster r : rosters) {
            if (r.getParticipantId() == id) {
                index = i;
                break;
            }
            i++;
        }

        if (index >= 0) {
            Roster r = rosters.remove(index);
            rosters.add(r);
        }
    }
}
