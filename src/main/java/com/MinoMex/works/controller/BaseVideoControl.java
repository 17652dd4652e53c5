package com.MinoMex.works.controller;

/**
 * Layout changes of the work screen: rotation and ear side.
 */
public interface BaseVideoControl {

    void orientationChangeListenner(int currentOrientation, int current_angle);

    void earChangeListenner(boolean isLeftEar);
}
