/*
 * Public-field record for one audio entry; both flags start false, and times are text.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class AudioPlayBean {
    public String    name;
    public boolean   isLove;
    public String url;
    public String position;
    public boolean isPlaying=false;
    public String totalDuration;
    public String currentDuration;

}
