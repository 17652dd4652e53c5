package com.MinoMex.works.bean;

/**
 * One entry of the mode bar: its id (0 ear, 1 photo, 2 skin, 3 oral) and the string resource of
 * its name.
 */
public class WorkModeBean {

    private int modeId;
    private int nameRes;

    public WorkModeBean(int modeId, int nameRes) {
        this.modeId = modeId;
        this.nameRes = nameRes;
    }

    public int getModeId() {
        return modeId;
    }

    public int getNameRes() {
        return nameRes;
    }
}
