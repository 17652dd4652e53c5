package com.MinoMex.works.bean;

import com.tornelio.plugin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The modes of the work screen, in the order of the mode bar: 0 ear, 1 photo, 2 skin, 3 oral.
 */
public class GenerateWorkData {

    public static final List<WorkModeBean> MODE_List = new ArrayList<>();

    static {
        MODE_List.add(new WorkModeBean(0, R.string.work_mode_ear));
        MODE_List.add(new WorkModeBean(1, R.string.work_mode_photo));
        MODE_List.add(new WorkModeBean(2, R.string.work_mode_skin));
        MODE_List.add(new WorkModeBean(3, R.string.work_mode_oral));
    }
}
