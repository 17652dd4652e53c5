package com.MinoMex.works.controller;

/**
 * Clicks of the bottom tab view, handled by the work screen.
 */
public interface BottomTabClickListener {

    /**
     * 3 when the rotation lock turns on, 2 when it turns off.
     */
    void toProductPhotos(int type);

    void takePhoto();

    void record();

    void tweezerChange();

    void recordLongClick(String type);
}
