/*
 * Builds the capture screen's control bar from one inflated layout and reshapes it: a horizontal
 * strip along the bottom in portrait, a vertical column at the side in landscape. onClick routes
 * taps by view id to a BottomTabClickListener, a BottomTabChangeControl or a
 * ScreenStatusChangeListenner. The host pushes state back in through orientationChangeListenner,
 * earChangeListenner, changeMode and the record-time setters. Shared fields (ear side, mode id,
 * stored rotation angle, tweezer state and exchange-screen status) decide which icons, margins and
 * visibilities each refresh applies. Listeners are set only after construction, so the refresh run
 * from the constructor sees them as null and uses the field defaults.
 */
package com.MinoMex.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MinoMex.RxActivityTool;
import com.MinoMex.StringUtil;
import com.MinoMex.works.bean.GenerateWorkData;
import com.MinoMex.works.controller.BaseVideoControl;
import com.MinoMex.works.controller.BottomTabChangeControl;
import com.MinoMex.works.controller.BottomTabClickListener;
import com.MinoMex.works.controller.ModeChangeListenner;
import com.MinoMex.works.controller.RecordTimeInterface;
import com.MinoMex.works.controller.ScreenStatusChangeListenner;
import com.tornelio.libbb.NativeLibs;
import com.tornelio.plugin.R;
import com.tornelio.plugin.activity_no_fragment_ImagePage;
import com.tornelio.plugin.dataConfig.AppApplication;
import com.tornelio.plugin.dataConfig.Configs;
import com.tornelio.plugin.questionSuper.util.HawkUtil;

/**
 * Implements the host-facing interfaces so orientation, ear, mode and recording-time updates can
 * be pushed in. The class's own long-click method never consumes a press; the record button gets a
 * separate anonymous long-click handler in changeMode.
 */
public class WorkBottomTabView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, BaseVideoControl, ModeChangeListenner, RecordTimeInterface {

    private String TAG = WorkBottomTabView.class.getSimpleName();

    private final int TAB_TWEEZER_PERCENTAGE = 8;//边夹下百分比
    private final int TAB_NORMAL_PERCENTAGE = 5;//非边夹下百分比
    /**
     * Exchange-screen states. DOWN and UP are toggled in portrait, LEFT and RIGHT in landscape,
     * and the current value is handed unchanged to screenStatusChangeListenner.
     */
    public static final int EXCHANGE_SCREEN_DOWN = 1;
    public static final int EXCHANGE_SCREEN_UP = 2;
    public static final int EXCHANGE_SCREEN_LEFT = 3;
    public static final int EXCHANGE_SCREEN_RIGHT = 4;
    /**
     * Tweezer states, also used as the command value sent to the device. In tweezerChange a reply
     * equal to the requested value, or 0, counts as success.
     */
    public static final int tweezerStatusMax = 1;
    public static final int tweezerStatusClose = 2;
    /**
     * Values for record_btn_type, chosen through switchRecordPhotoPic; they decide whether the
     * record button records or takes a photo.
     */
    public static final String TYPE_RECORD = "record";
    public static final String TYPE_PHOTO = "photo";

    private Context context;//上下文
    private RelativeLayout rl_bottom_tab;
    private LinearLayout ll_bottom_tab;//底部栏
    private ImageView iv_tweezer;//边夹
    private ImageView iv_ear;//耳
    private ImageView iv_record;//录制
    private RelativeLayout rl_record;//录制
    private ImageView iv_exchange_screen;//画面切换
    private ImageView iv_portrait_landscap;//画面跟随视频流循环
    private ImageView iv_to_photos;// 进入图片页面icon
    private LinearLayout ll_to_photo;
    private ImageView iv_take_photo;//拍照
    private CircleImageView circle_imageview;
    private BottomTabChangeControl bottomTabChangeControl;//底部栏监听
    private BottomTabClickListener bottomTabClickListener;//底部栏点击监听
    private TextView tv_record_time_bottom;//录制时间

    /**
     * Holds a mode id taken from GenerateWorkData.MODE_List, not a list position. It starts at 0,
     * so a first changeMode to a mode whose id is 0 returns early and changes nothing.
     */
    int currentModeId;//当前的模式id


    public ScreenStatusChangeListenner screenStatusChangeListenner;//屏幕翻转监听
    /**
     * Captured once in init; the rest of the class reads the live configuration instead of this
     * value.
     */
    public int originalOrientation = -1;//原生方向  1代表竖  2代表横
    /**
     * Starts at DOWN. changeOrInitView resets it to RIGHT in landscape and DOWN in portrait, so a
     * user's flip does not survive an orientation, ear or mode-2 refresh.
     */
    private int exchange_screen_status = EXCHANGE_SCREEN_DOWN;//上下左右屏幕翻转
    /**
     * Replaced from bottomTabChangeControl.getEarStatus() in changeOrInitView whenever that
     * control is set, and copied into Configs.isLeftEar there.
     */
    private boolean isLeftEar = false;//默认边夹在右耳
    private String record_btn_type = TYPE_RECORD;//录制按钮类型
    //边夹当前状态
    public int tweezerStatus = tweezerStatusClose;

    /**
     * Angle passed to orientationChangeListenner. It stays -1 until the first call, so the
     * landscape margin code treats it like any angle other than 0 or 180.
     */
    int current_angle = -1;
    /**
     * Set by setRecordTimeVG and read by setRecordTimeVisible, so the time label stays shown
     * across layout refreshes while recording.
     */
    boolean isRecording = false;

    /**
     * Each constructor stores the context before init runs, because onClick reads the orientation
     * through this field.
     */
    public WorkBottomTabView(Context context) {
        super(context);
        this.context = context;

        init();
    }

    public WorkBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    public WorkBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setBottomTabClickListener(BottomTabClickListener bottomTabClickListener) {
        this.bottomTabClickListener = bottomTabClickListener;
    }

    public int getExchange_screen_status() {
        return exchange_screen_status;
    }

    /**
     * Reads the orientation first. It then inflates the portrait layout with attachToRoot true, so
     * findViewById in initView can reach the children. The same layout serves landscape and is
     * reshaped in code.
     */
    private void init() {
        originalOrientation = getResources().getConfiguration().orientation;
        LayoutInflater inflater = LayoutInflater.from(getContext());

        inflater.inflate(R.layout.view_work_bottom_portrait_tab, this, true);

        initView();
    }

    private void initView() {

        iv_ear = findViewById(R.id.iv_ear);
        iv_tweezer = findViewById(R.id.iv_tweezer);
        iv_to_photos = findViewById(R.id.iv_to_photos);
        rl_bottom_tab = findViewById(R.id.rl_bottom_tab);
        ll_bottom_tab = findViewById(R.id.ll_bottom_tab);
        iv_tweezer.setOnClickListener(this);
        iv_to_photos.setOnClickListener(this);
        iv_ear.setOnClickListener(this);
        rl_record = findViewById(R.id.rl_record);
        ll_to_photo = findViewById(R.id.ll_to_photo);
        tv_record_time_bottom = findViewById(R.id.tv_record_time_bottom);

        iv_exchange_screen = findViewById(R.id.iv_exchange_screen);
        iv_exchange_screen.setOnClickListener(this);
        iv_portrait_landscap = findViewById(R.id.iv_portrait_landscap);
        iv_portrait_landscap.setOnClickListener(this);
        iv_take_photo = findViewById(R.id.iv_take_photo);
        iv_take_photo.setOnClickListener(this);
        iv_record = findViewById(R.id.iv_record);
        iv_record.setOnClickListener(this);
        circle_imageview = findViewById(R.id.circle_imageview);

        // Runs with currentModeId 0 and no BottomTabChangeControl yet, so it only sets sizes and
        // skips its exchange-icon refresh.
        changeBottomOrientation();


        // In landscape the bar's gravity is RIGHT for a left ear and LEFT otherwise. With the
        // defaults (right ear, angle -1) the LEFT branch runs and both margins are 0.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exchange_screen_status = EXCHANGE_SCREEN_RIGHT;//默认切换的状态

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_bottom_tab.getLayoutParams();

            if (isLeftEar) {
                rl_bottom_tab.setGravity(Gravity.RIGHT);
                // Adds the status-bar height only at angle 0, on the side the gravity points to.
                // changeOrInitView differs: for a left ear it adds that margin at 180, not 0.
                if (current_angle == 0) {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = AppApplication.getInstance().getStatusBarHeight();
                } else {

                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                }
            } else {
                rl_bottom_tab.setGravity(Gravity.LEFT);
                if (current_angle == 0) {
                    layoutParams.leftMargin = AppApplication.getInstance().getStatusBarHeight();
                    layoutParams.rightMargin = 0;
                } else {

                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                }
            }
        }
    }


    /**
     * (1 << 30) - 1 is the largest size a MeasureSpec can hold, since its top two bits store the
     * mode. measure() runs as a side effect, and the method returns the spec it built for the
     * chosen axis, not a measured size.
     */
    public int getMeasureSpec(boolean width) {
        int w = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        int h = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        this.measure(w, h);
        if (width)
            return w;
        else
            return h;
    }

    /**
     * Branches on the id of the clicked view. Most branches reach the host only through listeners
     * that have been set.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ear) {
            // The ear switch is refused with a toast while the sensor lock read through HawkUtil
            // is on, or while Configs.SWITCH_NURSE is set. Otherwise the change goes to
            // bottomTabChangeControl, if one is set.
            if (HawkUtil.getSensorLocked()) {
                RxActivityTool.toast(getContext(), getResources().getString(R.string.tip_close_sensor));
                return;
            }
            if (Configs.SWITCH_NURSE) {
                RxActivityTool.toast(getContext(), getResources().getString(R.string.oral_mode_inoperable));
                return;
            }

            if (bottomTabChangeControl != null) {
                bottomTabChangeControl.earChangeListenner();
            }
        } else if (v.getId() == R.id.iv_exchange_screen) {
            // Toggles between the two states that belong to the current orientation and swaps the
            // icon to match. Example: portrait DOWN becomes UP; landscape RIGHT becomes LEFT. A
            // status from the other orientation's pair matches neither test and is left unchanged.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (exchange_screen_status == EXCHANGE_SCREEN_DOWN) {
                    exchange_screen_status = EXCHANGE_SCREEN_UP;
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_portrait_up2));
                } else if (exchange_screen_status == EXCHANGE_SCREEN_UP) {
                    exchange_screen_status = EXCHANGE_SCREEN_DOWN;
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_portrait_down2));
                }
            } else {
                if (exchange_screen_status == EXCHANGE_SCREEN_LEFT) {
                    exchange_screen_status = EXCHANGE_SCREEN_RIGHT;
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_landscap_right));
                } else if (exchange_screen_status == EXCHANGE_SCREEN_RIGHT) {
                    exchange_screen_status = EXCHANGE_SCREEN_LEFT;
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_landscap_left));
                }
            }

            // The listener is notified even when the status did not change.
            exchangeScreen();
        } else if (v.getId() == R.id.iv_portrait_landscap) {
            // Flips the global Configs.sensorLocked flag and reports the new state through
            // toProductPhotos: 2 after unlocking, 3 after locking.
            if (Configs.sensorLocked) {
                Configs.sensorLocked = false;
                iv_portrait_landscap.setImageDrawable(getResources().getDrawable(R.mipmap.work_portrait2));
                bottomTabClickListener.toProductPhotos(2);
            } else {
                Configs.sensorLocked = true;
                iv_portrait_landscap.setImageDrawable(getResources().getDrawable(R.mipmap.main_rotate1));
                bottomTabClickListener.toProductPhotos(3);
            }
        } else if (v.getId() == R.id.iv_take_photo) {
            if (bottomTabClickListener != null) {
                bottomTabClickListener.takePhoto();
            }
        } else if (v.getId() == R.id.iv_to_photos) {//进入下一页
            if (bottomTabClickListener != null) {
                // The listener only gates this branch and is not called. The image page is opened
                // from Configs.mContext after Configs.closeSendPicSwitch is set.
                Configs.closeSendPicSwitch = true;
                RxActivityTool.skipActivity(Configs.mContext, activity_no_fragment_ImagePage.class);
            }
        } else if (v.getId() == R.id.iv_record) {//录制或拍照
            if (bottomTabClickListener != null) {

                // The same button records or takes a photo, depending on the type last set by
                // switchRecordPhotoPic; any other type does nothing.
                if (TYPE_RECORD.equals(record_btn_type)) {//录制视频

                    bottomTabClickListener.record();
                } else if (TYPE_PHOTO.equals(record_btn_type)) {//拍照
                    bottomTabClickListener.takePhoto();
                }
            }
        } else if (v.getId() == R.id.iv_tweezer) {//边夹事件
            // The listener is told first. This view then sends the device command itself through
            // tweezerChange, which runs whether or not a listener is set.
            if (bottomTabClickListener != null) {//点击之后通知上一层次需要开关
                bottomTabClickListener.tweezerChange();
            }
            tweezerChange();
        }
    }

    /**
     * Returns false, so a long press on any view using this listener is not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }


    /**
     * 边夹操作
     */
    public void tweezerChange() {

        // Sends the opposite of the tracked state to the device. It uses the stream's
        // TriggerTweezers when Configs.driveInfo reports that connection, and NativeLibs
        // otherwise. State and icon change only if the reply is 0 or the requested value. Example:
        // closed, send 1, reply 1 gives open; reply 5 leaves it closed.
        int result;
        if (tweezerStatus == tweezerStatusClose) {//边夹张开操作
            if (Configs.driveInfo.isBebirdConnect()) {
                result = Configs.mStreamSelf.mBebirdTube.TriggerTweezers((byte) tweezerStatusMax);
            } else {
                result = NativeLibs.libBBCmdSetTweezerStatus(tweezerStatusMax);
            }

            if (result == 0 || result == tweezerStatusMax) {
                tweezerStatus = tweezerStatusMax;

                // Portrait uses the top icon; landscape picks the left or right icon from
                // isLeftEar. Any other orientation value leaves the icon as it was.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_top));
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (isLeftEar) {
                        iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_left));
                    } else {
                        iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_right));
                    }
                }
            }
        } else if (tweezerStatus == tweezerStatusMax) {//边夹闭合操作
            if (Configs.driveInfo.isBebirdConnect()) {
                result = Configs.mStreamSelf.mBebirdTube.TriggerTweezers((byte) tweezerStatusClose);
            } else {
                result = NativeLibs.libBBCmdSetTweezerStatus(tweezerStatusClose);
            }

            if (result == 0 || result == tweezerStatusClose) {

                tweezerStatus = tweezerStatusClose;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_top));
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (isLeftEar) {
                        iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_left));
                    } else {
                        iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_right));
                    }
                }
            }
        }

    }

    /**
     * 关闭边夹
     */
    public void closeTweezer() {
        // Sends a close command only when the state is not already closed. If the device rejects
        // it, the state stays open.
        if (tweezerStatus != tweezerStatusClose) {
            tweezerChange();
        }
    }

    /**
     * 重置 录制时间显示
     */
    private void setRecordTimeVisible() {
        // Changes visibility only; the text is left untouched, so the last time shown remains
        // while the label is visible.
        if (isRecording) {//录制时需要保留时间 不重置
            tv_record_time_bottom.setVisibility(VISIBLE);
        } else {
            tv_record_time_bottom.setVisibility(GONE);
        }
    }


    /**
     * 屏幕翻转
     */
    private void exchangeScreen() {
        // Does nothing until setScreenStatusChangeListenner has been called.
        if (screenStatusChangeListenner != null) {
            screenStatusChangeListenner.screenStatusChange(exchange_screen_status);
        }
    }


    /**
     * 根据左右耳和方向更新布局
     */
    private void changeOrInitView() {

        // When the control is set, it decides the ear side. It overrides any value
        // earChangeListenner stored just before this call.
        if (bottomTabChangeControl != null) {
            isLeftEar = bottomTabChangeControl.getEarStatus();
        }


        // Margins are written to the existing params object. This method never calls
        // setLayoutParams or requestLayout itself.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_bottom_tab.getLayoutParams();

        if (isLeftEar) {
            // Configs.isLeftEar is a global copy of the ear side, readable elsewhere.
            Configs.isLeftEar = true;
            //此处耳朵 应该是当前位置 而不是原生位置
            iv_ear.setImageDrawable(getResources().getDrawable(R.drawable.work_ear_left2));


        } else {
            Configs.isLeftEar = false;
            iv_ear.setImageDrawable(getResources().getDrawable(R.drawable.work_ear_right2));
        }

        // Resets the exchange status to its orientation's default. Margins get the status-bar
        // height only at angle 0 for a right ear (left margin) or 180 for a left ear (right
        // margin). Example: right ear at angle 0 gives leftMargin equal to the status-bar height
        // and rightMargin 0.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exchange_screen_status = EXCHANGE_SCREEN_RIGHT;//默认切换的状态

            if (isLeftEar) {
                rl_bottom_tab.setGravity(Gravity.RIGHT);

                if (current_angle == 0) {

                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                } else if (current_angle == 180) {

                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = AppApplication.getInstance().getStatusBarHeight();
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                }
            } else {
                rl_bottom_tab.setGravity(Gravity.LEFT);
                if (current_angle == 0) {

                    layoutParams.leftMargin = AppApplication.getInstance().getStatusBarHeight();
                    layoutParams.rightMargin = 0;

                } else if (current_angle == 180) {

                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    int currentMode = 0;
                    if (GenerateWorkData.MODE_List.size() > 1) {
                        currentMode = GenerateWorkData.MODE_List.get(currentModeId).getModeId();
                    }
                    if (currentModeId != 0 && currentMode != 2) {
                        GenerateWorkData.MODE_List.size();
                    }
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                }
            }


        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait clears both side margins, since the bar sits along the bottom there.
            exchange_screen_status = EXCHANGE_SCREEN_DOWN;//默认切换的状态

            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }

        // Reapplies the recording-time visibility at the end, so a layout refresh does not hide a
        // running timer.
        setRecordTimeVisible();

    }


    /**
     * 根据方向来修改布局
     * 横竖方向
     * <p>
     * 此时需要注意，修改icon的左右方向切换 要参考上一次操作
     */
    @Override
    public void orientationChangeListenner(int currentOrientation, int current_angle) {
        // The angle must be stored before changeOrInitView, which chooses margins from it.
        // changeOrInitView also resets the exchange status before changeBottomOrientation redraws
        // that icon. changeTweezerUi comes last because it reads the refreshed ear side.
        this.current_angle = current_angle;
        // Icons follow the live configuration, not the currentOrientation argument, which is not
        // read here. The exchange icon shows the default DOWN or RIGHT, matching the status
        // changeOrInitView sets next.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖向
            iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_portrait_down2));
            iv_portrait_landscap.setImageDrawable(getResources().getDrawable(R.drawable.work_portrait2));
        } else {//横向
            iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_landscap_right));
            iv_portrait_landscap.setImageDrawable(getResources().getDrawable(R.mipmap.main_rotate1));
        }

        changeOrInitView();
        changeBottomOrientation();
        changeTweezerUi();
    }

    /**
     * Redraws the tweezer icon from the tracked state without contacting the device, for use after
     * orientation or ear changes.
     */
    private void changeTweezerUi() {
        if (tweezerStatus == tweezerStatusMax) {//边夹张开状态

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_top));
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isLeftEar) {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_left));
                } else {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_right));
                }
            }
        } else if (tweezerStatus == tweezerStatusClose) {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_top));
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isLeftEar) {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_left));
                } else {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_right));
                }
            }
        }
    }

    /**
     * 左右耳朵监听
     *
     * @param b 是否是左耳
     */
    @Override
    public void earChangeListenner(boolean b) {
        // Stores the given side, then refreshes layout and tweezer icon. changeOrInitView may
        // replace the side with the control's value.
        isLeftEar = b;
        changeOrInitView();
        changeTweezerUi();
    }

    public void setBottomTabChangeControl(BottomTabChangeControl bottomTabChangeControl) {
        this.bottomTabChangeControl = bottomTabChangeControl;
    }


    /**
     * 切换录制视频 和 拍照
     * iv_record
     */
    public void switchRecordPhotoPic(String type) {

        // Types other than the two constants are ignored, keeping the previous type and icon.
        if (TYPE_RECORD.equals(type)) {
            record_btn_type = TYPE_RECORD;
            iv_record.setImageDrawable(getResources().getDrawable(R.drawable.work_video2));
        } else if (TYPE_PHOTO.equals(type)) {
            record_btn_type = TYPE_PHOTO;
            iv_record.setImageDrawable(getResources().getDrawable(R.drawable.work_take_photo_acen));
        }

    }

    @Override
    public void changeMode(int position) {
        // position indexes GenerateWorkData.MODE_List, and the mode id found there drives the
        // layout. If the id equals the current one the method returns at once, leaving the
        // long-click setup below unchanged.
        if (currentModeId == GenerateWorkData.MODE_List.get(position).getModeId()) {
            return;
        }
        currentModeId = GenerateWorkData.MODE_List.get(position).getModeId();

        // Sizes are recomputed before visibilities because the bar's thickness depends on whether
        // the id is 2.
        changeBottomOrientation();


        // Ids 1 and 3 touch only three buttons and leave the rest as the previous mode set them.
        // Id 2 also reruns changeOrInitView to reset margins and the exchange status. Ids outside
        // 0 to 3 change no visibility.
        switch (currentModeId) {
            case 0:
                iv_exchange_screen.setVisibility(GONE);
                iv_portrait_landscap.setVisibility(GONE);

                iv_ear.setVisibility(VISIBLE);
                iv_tweezer.setVisibility(VISIBLE);
                iv_take_photo.setVisibility(GONE);
                ll_to_photo.setVisibility(GONE);

                break;
            case 1:
                iv_exchange_screen.setVisibility(GONE);
                iv_tweezer.setVisibility(GONE);
                iv_take_photo.setVisibility(VISIBLE);
                break;
            case 2:
                iv_exchange_screen.setVisibility(VISIBLE);
                iv_portrait_landscap.setVisibility(GONE);

                iv_ear.setVisibility(GONE);
                iv_tweezer.setVisibility(GONE);
                iv_take_photo.setVisibility(VISIBLE);
                ll_to_photo.setVisibility(VISIBLE);
                iv_portrait_landscap.setVisibility(VISIBLE);

                changeOrInitView();
                break;
            case 3:
                iv_exchange_screen.setVisibility(GONE);
                iv_tweezer.setVisibility(GONE);
                iv_take_photo.setVisibility(VISIBLE);
                break;

        }

        // The long-click hook depends on list position 0, not on the mode id; every other position
        // removes it.
        if (position == 0) {
            iv_record.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Every long press is consumed by returning true, and record_btn_type is
                    // passed along so the host knows the button's current role.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        //仅竖向且拍照按钮不可见时响应长按
                        if (bottomTabClickListener != null && iv_take_photo.getVisibility() != VISIBLE) {
                            bottomTabClickListener.recordLongClick(record_btn_type);
                        }
                    }
                    return true;

                }
            });
        } else {
            iv_record.setOnLongClickListener(null);
        }

    }


    /**
     * Portrait makes the bar a full-width horizontal strip with bottom gravity; landscape makes it
     * a full-height vertical column. The thickness is the acen dimension for mode id 2 and the
     * normal dimension otherwise. Each child gets size 0 along the bar's axis, the LinearLayout
     * pattern for sharing space by layout weight.
     */
    private void changeBottomOrientation() {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iv_exchange_screen.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) iv_portrait_landscap.getLayoutParams();
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) iv_ear.getLayoutParams();
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) iv_tweezer.getLayoutParams();
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) rl_record.getLayoutParams();
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ll_to_photo.getLayoutParams();
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) iv_take_photo.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl_bottom_tab.setGravity(Gravity.BOTTOM);
            ll_bottom_tab.setOrientation(LinearLayout.HORIZONTAL);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_bottom_tab.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            if (currentModeId == 2) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.work_bottom_tab_height_acen);
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.work_bottom_tab_height);
            }

            // Padding sits on the ends of the bar's axis: left and right in portrait, top and
            // bottom in landscape.
            ll_bottom_tab.setPadding((int) StringUtil.dp2px(10), 0, (int) StringUtil.dp2px(10), 0);

            layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams1.width = 0;

            layoutParams7.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams7.width = 0;

            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams2.width = 0;

            layoutParams3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams3.width = 0;

            layoutParams4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams4.width = 0;

            layoutParams5.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams5.width = 0;

            layoutParams6.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams6.width = 0;

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            ll_bottom_tab.setOrientation(LinearLayout.VERTICAL);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_bottom_tab.getLayoutParams();
            if (currentModeId == 2) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.work_bottom_tab_height_acen);
            } else {
                layoutParams.width = (int) getResources().getDimension(R.dimen.work_bottom_tab_height);
            }

            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ll_bottom_tab.setPadding(0, (int) StringUtil.dp2px(10), 0, (int) StringUtil.dp2px(10));


            layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams1.height = 0;

            layoutParams7.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams7.height = 0;

            layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams2.height = 0;

            layoutParams3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams3.height = 0;

            layoutParams4.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams4.height = 0;

            // In landscape the record container fills the column's width, while the other children
            // wrap their content.
            layoutParams5.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams5.height = 0;

            layoutParams6.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams6.height = 0;

        }

        //需要重置画面切换按钮图标
        if (bottomTabChangeControl!=null&&bottomTabChangeControl.getTopScrollViewStatus()==2) {
            // Runs only when the control reports top scroll status 2. The icon is redrawn from the
            // kept status and the listener is notified again, even if nothing changed.
            if (exchange_screen_status == EXCHANGE_SCREEN_UP) {
                iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_portrait_up2));
            } else if (exchange_screen_status == EXCHANGE_SCREEN_DOWN) {
                iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_portrait_down2));
            } else if (exchange_screen_status == EXCHANGE_SCREEN_RIGHT) {
                iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_landscap_right));
            } else if (exchange_screen_status == EXCHANGE_SCREEN_LEFT) {
                iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_landscap_left));
            }
            exchangeScreen();

        }
    }

    public void setScreenStatusChangeListenner(ScreenStatusChangeListenner screenStatusChangeListenner) {
        this.screenStatusChangeListenner = screenStatusChangeListenner;
    }

    /**
     * Returns the laid-out height, which is 0 before the first layout pass. In landscape this is
     * the column's full height, not the bar's thickness.
     */
    public int getTabHeight() {
        return ll_bottom_tab.getHeight();
    }

    /**
     * Shows the given text; status is not read. Visibility is handled separately through
     * setRecordTimeVG.
     */
    @Override
    public void setRecordTime(SpannableStringBuilder builder, int status) {
        tv_record_time_bottom.setText(builder);

    }


    /**
     * 设置录制时间显示
     */
    public void setRecordTimeVG(boolean b) {
        // Stores the recording flag before applying it, so later layout refreshes keep the same
        // visibility.
        isRecording = b;
        setRecordTimeVisible();
    }

    /**
     * 设置拍摄照片缩略图
     */
    public void setTakePhotoBitmap(Bitmap bitmap) {
        // Sizes the round thumbnail to the to-photos icon's current width minus dp2px(2), as a
        // centred square. Example: a 48 px icon with dp2px(2) returning 4 gives a 44 px square.
        int width = iv_to_photos.getWidth() - (int) StringUtil.dp2px(2);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) circle_imageview.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        layoutParams.gravity = Gravity.CENTER;
        circle_imageview.setImageBitmap(bitmap);
    }
}
