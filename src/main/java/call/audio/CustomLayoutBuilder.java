/*
 * Builds the SDK video layout from the roster info in a LayoutPolicy: which participants get a
 * video element and at what resolution. compute puts the content sharer's view first, then every
 * people view, and keeps a person only when their id is in participantIds. A person gets 720P if
 * they are the main participant, match mainImage by device alias, or are the only roster shown.
 * Otherwise their resolution falls as the number of rosters shown grows.
 */
package call.audio;

import android.util.Log;

import com.valvirex.sdk.otf.LayoutElement;
import com.valvirex.sdk.otf.LayoutPolicy;
import com.valvirex.sdk.otf.ResolutionRatio;

import java.util.ArrayList;
import java.util.List;

import vulture.module.call.sdk.CallSdkJniListener.MiniRosterInfo;
import vulture.module.call.sdk.CallSdkJniListener.PostRosterInfo;

/**
 * Description: 自定义布局算法.
 */
public class CustomLayoutBuilder implements LayoutPolicy.LayoutBuilder {

    public int mainParticipantId;
    public List<Integer> participantIds;
    public String mainImage;


    /**
     * participantIds is kept as given and must be non-null, since it is iterated here and in every
     * compute.
     */
    public CustomLayoutBuilder(List<Integer> participantIds,int mainParticipantId,String mainImage) {
        this.participantIds = participantIds;
        this.mainParticipantId = mainParticipantId;
        this.mainImage = mainImage;
        Log.d("CustomLayoutBuilder", "mainVideoParticipantId = " + mainParticipantId + " mainImage = " + mainImage);

        for (int i=0;i<participantIds.size();i++){
            Log.d("CustomLayoutBuilder", " id = " + participantIds.get(i));
        }

    }

    /**
     * Linear scan that returns the first roster with that id, or null when none matches.
     */
    public final MiniRosterInfo findRoster(int participantId, List<MiniRosterInfo> miniRosterInfoList) {
        for (MiniRosterInfo miniRosterInfo : miniRosterInfoList) {
            if (participantId == miniRosterInfo.getParticipantId()) {
                return miniRosterInfo;
            }
        }
        return null;
    }

    @Override
    public List<LayoutElement> compute(LayoutPolicy layoutPolicy) {
        List<LayoutElement> layoutElements = new ArrayList<>();
        List<MiniRosterInfo> showRosterList = new ArrayList<>();

        PostRosterInfo postRosterInfo = layoutPolicy.getRosterInfo();

        //与会人员列表（不含共享端的视图）
        List<MiniRosterInfo> peopleRosterElements = postRosterInfo.getPeopleRosterElements();
        //共享端视图列表
        List<MiniRosterInfo> contentRosterElements = postRosterInfo.getContentRosterElements();

        //共享端视图来源的与会者ID
        int contentSenderPid = postRosterInfo.getContentSenderPid();

        // A content sender id of 0 is treated as no one sharing. The sharer's roster is added
        // first, so its element leads the list.
        if (contentRosterElements != null && contentRosterElements.size() > 0 && contentSenderPid != 0) {
            MiniRosterInfo contentRoster = findRoster(contentSenderPid, contentRosterElements);
            if (contentRoster != null) {
                showRosterList.add(contentRoster);
            }
        }

        if (peopleRosterElements != null && peopleRosterElements.size() > 0) {
            showRosterList.addAll(peopleRosterElements);
        }

        Log.d("CustomLayoutBuilder", "rosters size = " + showRosterList.size());


        // showRosterList.size() counts the content roster and every people roster, including those
        // later skipped for not being in participantIds. A sharer plus three people gives size 4,
        // so a non-main person gets 180P; three people without a sharer give size 3 and 360P.
        for (MiniRosterInfo roster : showRosterList) {
            Log.d("CustomLayoutBuilder", "roster = " + roster.getDeviceAlias() + " " + roster.getParticipantId());
            LayoutElement element;
            // Any roster whose id equals contentSenderPid takes this branch and gets 720P without
            // the participantIds check.
            if (contentSenderPid == roster.getParticipantId()) {
                //共享端
                element = new LayoutElement();
                element.setParticipantId(roster.getParticipantId());
                element.setResolutionRatio(ResolutionRatio.RESO_720P_HIGH);
                layoutElements.add(element);
            } else {

                for (int i = 0; i < participantIds.size(); i++){
                    if (participantIds.get(i) == roster.getParticipantId()){

                        element = new LayoutElement();
                        element.setParticipantId(roster.getParticipantId());
                        if (showRosterList.size() == 1 || roster.getParticipantId() == mainParticipantId || (roster.getDeviceAlias() != null && roster.getDeviceAlias().equalsIgnoreCase(mainImage))){
                            element.setResolutionRatio(ResolutionRatio.RESO_720P_HIGH);
                        }else if (showRosterList.size() == 2 || showRosterList.size() == 3){
                            //2到3个人
                            element.setResolutionRatio(ResolutionRatio.RESO_360P_NORMAL);
                        }else if (showRosterList.size() > 3){
                            //多于3人
                            element.setResolutionRatio(ResolutionRatio.RESO_180P_NORMAL);
                        }
                        layoutElements.add(element);
                        // Stops at the first matching id, so each roster gets at most one element.
                        break;
                    }
                }


            }

        }
        return layoutElements;
    }

}
