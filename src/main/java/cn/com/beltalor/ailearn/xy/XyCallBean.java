/*
 * A Serializable holder of call and lesson details with public, mutable fields. Java serialization
 * also needs the list put in arrangeSeatList, and each ArrangeSeatBean in it, to be serializable,
 * or writing the bean throws.
 */
package cn.com.beltalor.ailearn.xy;

import java.io.Serializable;
import java.util.List;

import cn.com.beltalor.beltalor.bean.rebuild.ArrangeSeatBean;

/**
 * 通话参数：由 MeetingLauncher 填写，随 Intent 交给直播页面
 */
public class XyCallBean implements Serializable {
    public String meetingNumber;
    public String password;
    public String callNumber;
    public String lessonId;
    public String lessonName;
    public String courseName;
    public String mainImage;
    public String mainAlias;
    public String localParticipantUri;
    public int participantId;
    public long endTime;
    public long schedulerStartTime;
    public List<ArrangeSeatBean> arrangeSeatList;
    public int participants;
    public int presentNumbers;
}
