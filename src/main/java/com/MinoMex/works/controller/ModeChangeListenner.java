package com.MinoMex.works.controller;

/**
 * The mode bar tells the tab view which entry of GenerateWorkData.MODE_List was chosen.
 */
public interface ModeChangeListenner {

    void changeMode(int position);
}
