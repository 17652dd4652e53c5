/*
 * A callback that takes a formatted recording time and an integer status.
 */
package com.MinoMex.works.controller;

import android.text.SpannableStringBuilder;

public interface RecordTimeInterface {

    void setRecordTime(SpannableStringBuilder builder, int status);
}
