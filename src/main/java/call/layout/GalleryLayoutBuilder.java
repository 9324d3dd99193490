/*
 * Each time the SDK calls compute, this builds the list of participant streams to request and the
 * resolution for each one. Working from the policy's roster info, it puts the content sender first
 * if it is in the content roster, then all people rosters. It keeps the content sender plus every
 * person whose id appears in the PartSize list it shares with LayoutState. The content sender's
 * id, or -1, is posted to the LayoutCallback on the main thread.
 */
package call.layout;

import com.valvirex.sdk.otf.LayoutElement;
import com.valvirex.sdk.otf.LayoutPolicy;
import com.valvirex.sdk.otf.ResolutionRatio;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil;
import vulture.module.call.sdk.CallSdkJniListener;

public class GalleryLayoutBuilder implements LayoutPolicy.LayoutBuilder {
    public String localAlias = "";
    public LayoutPolicy policy;
    public LayoutState state;
    /**
     * The same list object that state.getParts() returns, so size changes made by
     * state.applyEnabled show up here.
     */
    public List<PartSize> parts;
    public LayoutCallback callback;

    public GalleryLayoutBuilder(LayoutState state, LayoutCallback callback, String localAlias) {
        this.state = state;
        this.localAlias = localAlias;
        this.parts = state.getParts();
        this.callback = callback;
    }

    @Override
    public List<LayoutElement> compute(LayoutPolicy policy) {
        this.policy = policy;
        List<LayoutElement> elements = new ArrayList<>();


        List<CallSdkJniListener.MiniRosterInfo> rosters = new ArrayList<>();

        CallSdkJniListener.PostRosterInfo rosterInfo = this.policy.getRosterInfo();
        // With no roster info, the method returns an empty list and posts nothing to the callback.
        if (rosterInfo != null) {
            int contentPid = rosterInfo.getContentSenderPid();
            int activePid = rosterInfo.getActiveSpeakerPid();
            LogUtil.logInfo("xytag", "共享: contentPid:" + contentPid);
            List<CallSdkJniListener.MiniRosterInfo> contentRosters = rosterInfo.getContentRosterElements();
            List<CallSdkJniListener.MiniRosterInfo> peopleRosters = rosterInfo.getPeopleRosterElements();
            // -1 means there is no content sender: the content roster is missing or empty, the pid
            // is 0, or the pid is not in that roster. When roster info is present, each compute
            // posts exactly one notification.
            if (contentRosters == null || contentRosters.size() <= 0 || contentPid == 0) {
                notifyContentParticipant(-1);
            } else {
                CallSdkJniListener.MiniRosterInfo roster = findRoster(contentPid, contentRosters);
                if (roster != null) {
                    rosters.add(roster);
                    notifyContentParticipant(contentPid);
                } else {
                    notifyContentParticipant(-1);
                }
            }

            if (peopleRosters != null && peopleRosters.size() > 0) {
                rosters.addAll(peopleRosters);
            }

            LogUtil.logInfo("GalleryLayoutBuilder", "rosters size = " + rosters.size());
            for (CallSdkJniListener.MiniRosterInfo r : rosters) {
                LogUtil.logInfo("GalleryLayoutBuilder", "roster = " + r.getDeviceAlias() + " " + r.getParticipantId());

                if (contentPid == r.getParticipantId()) {
                    LogUtil.logInfo("xytag", "共享 info: deviceName:%s, deviceAlias:%s, partId:%d",
                            r.getDeviceName(), r.getDeviceAlias(), r.getParticipantId());
                    // Any roster whose id equals the content pid gets a 720p element, and the
                    // shared state is enabled, which turns size-2 parts into size 1.
                    state.applyEnabled(true);
                    LayoutElement el = new LayoutElement();
                    el.setParticipantId(r.getParticipantId());
                    el.setResolutionRatio(ResolutionRatio.RESO_720P_HIGH);
                    elements.add(el);
                } else {
                    // Stops at the first part with this id, so each roster yields at most one
                    // element.
                    for (int i = 0; i < parts.size(); i++) {
                        if (parts.get(i).getPartId() == r.getParticipantId()) {
                            LayoutElement el = new LayoutElement();
                            el.setParticipantId(r.getParticipantId());

                            // rosters.size() counts the content sender too. For example, a content
                            // sender plus three people gives 4, so each non-local person found in
                            // parts gets 180p. Two or three entries give 360p, and a single entry
                            // or the local alias gives 720p.
                            if (rosters.size() == 1 || (r.getDeviceAlias() != null && r.getDeviceAlias().equals(localAlias))) {
                                el.setResolutionRatio(ResolutionRatio.RESO_720P_HIGH);
                            } else if (rosters.size() == 2 || rosters.size() == 3) {
                                el.setResolutionRatio(ResolutionRatio.RESO_360P_NORMAL);
                            } else if (rosters.size() > 3) {
                                el.setResolutionRatio(ResolutionRatio.RESO_180P_NORMAL);
                            }
                            elements.add(el);
                            break;
                        }
                    }
                }
            }
        }

        return elements;
    }

    /**
     * A linear search that returns the first entry with the given id, or null if none has it.
     */
    public final CallSdkJniListener.MiniRosterInfo findRoster(int contentPid, List<CallSdkJniListener.MiniRosterInfo> contentRosters) {
        CallSdkJniListener.MiniRosterInfo roster = null;
        for (CallSdkJniListener.MiniRosterInfo r : contentRosters) {
            if (contentPid == r.getParticipantId()) {
                roster = r;
                break;
            }
        }
        return roster;
    }

    public static class LayoutCallback {
        public void onParticipantSelected(int participantId) {
        }
    }

    /**
     * Posted to the main thread, and callback is read when the post runs there; if it is null at
     * that point, the id is dropped.
     */
    public final void notifyContentParticipant(final int participantId) {
        Observable.just(participantId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        LogUtil.logError("xytag", "共享 partId===" + participantId);
                        if (callback != null) {
                            callback.onParticipantSelected(participantId);
                        }
                    }
                });
    }
}
