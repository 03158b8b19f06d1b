package com.belreNex.metalight.logic;

/**
 * The state of the NE's software copy, read from the copy progress (COPYPROG of the SW record):
 * no progress is IDLE, below 100 percent LOADING, 100 LOADED.
 */
public enum SWStatus {
    IDLE, LOADING, LOADED;

    public static SWStatus getSWStatus(String copyProgress) {
        if (copyProgress == null || !copyProgress.trim().matches("[0-9]+"))
            return IDLE;
        return Integer.parseInt(copyProgress.trim()) < 100 ? LOADING : LOADED;
    }
}
