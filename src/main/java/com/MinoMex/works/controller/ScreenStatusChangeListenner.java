package com.MinoMex.works.controller;

/**
 * Gets one of WorkBottomTabView's EXCHANGE_SCREEN_* values.
 */
public interface ScreenStatusChangeListenner {

    void screenStatusChange(int status);
}
