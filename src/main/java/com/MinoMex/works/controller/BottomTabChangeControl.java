package com.MinoMex.works.controller;

/**
 * Implemented by the work screen; the bottom tab view asks it for the ear side and the chosen mode.
 */
public interface BottomTabChangeControl {

    /**
     * The ear button was tapped: flip the side.
     */
    void earChangeListenner();

    /**
     * True for the left ear.
     */
    boolean getEarStatus();

    /**
     * The id of the chosen mode (GenerateWorkData.MODE_List).
     */
    int getTopScrollViewStatus();
}
