package com.torverix.zemalia.activity.kegel.view;

/**
 * The three levels of a kegel session: the number of reps and the length of one rep (tighten,
 * then relax for the same time). With the 15 s lead-in they give 02:45, 05:15 and 07:15.
 */
public enum Difficulty {
    OneDiff(15, 10000L),
    TwoDiff(25, 12000L),
    ThreeDiff(30, 14000L);

    private final int num;
    private final long repTime;

    Difficulty(int num, long repTime) {
        this.num = num;
        this.repTime = repTime;
    }

    public int getNum() {
        return num;
    }

    public long getRepTime() {
        return repTime;
    }

    /**
     * The whole session in ms, lead-in included.
     */
    public long getTotalTime() {
        return KegelView.LEAD_IN_TIME + num * repTime;
    }
}
