/*
 * Pairs a level name with a checked flag, both public fields that can also be reached through a
 * getter and a setter.
 */
package cn.com.beltalor.beltalor.pad.bean;

public class GalleyLevelBean {

    public String levelName;
    public boolean isChecked;

    public GalleyLevelBean(String levelName, boolean isChecked) {
        this.levelName = levelName;
        this.isChecked = isChecked;
    }

    public String getLevelName() {
        return levelName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Writes the isChecked field; the parameter has a different name, so no this qualifier is
     * needed.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

}
