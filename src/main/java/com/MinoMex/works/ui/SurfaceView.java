/*
 * Shows a stream of bitmaps on a surface, cropped, zoomed and clipped to a circle. SetBitmap
 * stores each frame and, when its size changes, init resets the zoom and crop centre. showBitmap
 * then locks the canvas, has calcRect work out a source crop and a square destination, and draws
 * with optional mirroring and rotation. The SurfaceHolder callbacks record the surface size and
 * switch drawing on and off, and they and showBitmap share one lock on the view. The filter and
 * beauty setters only update fields.
 */
package com.MinoMex.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.MinoMex.BitmapUtils;
import com.tornelio.plugin.dataConfig.Configs;

public class SurfaceView extends android.view.SurfaceView implements SurfaceHolder.Callback {


	private String TAG = "SurfaceView";

	public interface CallBackBitmap {
		public void callBackBitmap(Bitmap photo);
	}

	private static final float FLOAT_TYPE = 1.0f;
	private static final float MIN_ZOOM_SCALE = 1.0f;
	private float mCurrentScale = 1.0f;
	private float mCurrentScaleML = 1.3778453f;
	private final float SCALE = 1.1778454f;
	private Rect mRectSrc = null, mRectDes = null;
	private PointF mStartPoint = new PointF();
	private float mStartDistance = 0;
	private Bitmap mBitmap;
	private SurfaceHolder mSurHolder = null;
	private Canvas m_canvas = null;
	private Paint m_paint = null;
	private boolean mDrawFlag = true;
	private boolean isMirror = false;
	private Context mContext;
	private boolean isAcnMode = false;
	private int current_board_id = -1;
	public float showPercent = 1;
	private boolean toWide = true;
	private float gestureAngle = 0;
	private boolean isSensorLocked = false;
	/**
	 * 水平旋转角度
	 */
	private static float mDegree = 0;
	int mImageHeight;
	int mImageWidth;
	int mSurfaceHeight;
	int mSurfaceWidth;
	private int mCenterX;
	private int mCenterY;
	private int ori;

	int scaleTimes = 0;

	public void setMirror(boolean mirror) {
		this.isMirror = mirror;
	}

	public void setAcnMode(boolean isAcn) {
		this.isAcnMode = isAcn;
	}

	public void setCurrent_board_id(int id) {
		this.current_board_id = id;
	}

	public SurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSurHolder = this.getHolder();
		mSurHolder.addCallback(this);
		mSurHolder.setFormat(PixelFormat.TRANSPARENT);
		// getWidth and getHeight are still zero while the view is being constructed, so both rects
		// start empty; surfaceChanged gives them real sizes.
		mRectSrc = new Rect(0, 0, getWidth(), getHeight());
		mRectDes = new Rect(0, 0, getWidth(), getHeight());
		m_paint = new Paint();
		m_paint.setColor(Color.BLUE);
		m_paint.setAntiAlias(true);
		this.setFocusable(true);
		mContext = context;
	}

	/**
	 * An image wider than tall starts zoomed by SCALE, and the crop centre goes back to the image
	 * centre.
	 */
	private void init() {
		if (mImageHeight < mImageWidth) {
			mCurrentScale = SCALE;
		} else {
			mCurrentScale = MIN_ZOOM_SCALE;
		}
		mCenterX = mImageWidth / 2;
		mCenterY = mImageHeight / 2;

		calcRect();
	}

	/**
	 * Fits the image aspect into the surface and enlarges that by the zoom from init, capped at
	 * the surface size. It then recomputes mCurrentScale from scaleTimes and crops the source by
	 * it around the centre. Example: image 1280x720, surface 1000x1000, scaleTimes 0, not
	 * connected: desWidth 1000, desHeight 562 then 661, destination 0,0-1000,1000, fitSrcScale
	 * 1.51, scale 1.3778, source 522 high by 789 wide, rect 246,99-1035,621.
	 */
	private void calcRect() {
		float fitscaleX = FLOAT_TYPE * mImageWidth / mImageHeight;
		float fitscaleY = FLOAT_TYPE * mSurfaceWidth / mSurfaceHeight;
		Configuration config = getResources().getConfiguration();
		int desWidth;
		int desHeight;
		if (fitscaleX < fitscaleY) {
			desHeight = mSurfaceHeight;
			desWidth = (int) (desHeight * fitscaleX);
		} else {
			desWidth = mSurfaceWidth;
			desHeight = (int) (desWidth / fitscaleX);
		}
		if (mCurrentScale > MIN_ZOOM_SCALE) {
			desWidth = Math.min(mSurfaceWidth, (int) (desWidth * mCurrentScale));
			desHeight = Math.min(mSurfaceHeight, (int) (desHeight * mCurrentScale));
		} else {
			mCurrentScale = MIN_ZOOM_SCALE;
		}
		// The scale grows by 0.05 per scaleTimes step: with 2 steps it is 1.1 when
		// Configs.driveInfo reports a connection, otherwise about 1.478. It replaces the scale set
		// by init only after the destination has been sized.
		if (Configs.driveInfo.isBebirdConnect()) {
			mCurrentScale = 1 + scaleTimes * 0.05f;
		}else {
			mCurrentScale = mCurrentScaleML+ scaleTimes * 0.05f;
		}
		// the destination is a square sized by the fitted width
		mRectDes.left = (mSurfaceWidth - desWidth) / 2;
		mRectDes.top = (mSurfaceHeight - desWidth) / 2;
		mRectDes.right = mRectDes.left + desWidth;
		mRectDes.bottom = mRectDes.top + desWidth;
		float fitSrcScale = FLOAT_TYPE * desWidth / desHeight;

		int srcWidth;
		int srcHeight;
		if (fitSrcScale < fitscaleX) {
			srcHeight = (int) (mImageHeight / mCurrentScale);
			srcWidth = (int) (srcHeight * fitSrcScale);
		} else {
			srcWidth = (int) (mImageWidth / mCurrentScale);
			srcHeight = (int) (srcWidth / fitSrcScale);
		}
		mRectSrc.left = mCenterX - srcWidth / 2;
		mRectSrc.top = mCenterY - srcHeight / 2;
		mRectSrc.right = mRectSrc.left + srcWidth;
		mRectSrc.bottom = mRectSrc.top + srcHeight;
	}

	/**
	 * Frames are dropped while paused. init runs only when the frame size differs from the
	 * previous one, so a steady stream of same-size frames keeps its crop centre.
	 */
	public void SetBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		if (onPause) {
			return;
		}
		mBitmap = bitmap;
		if (mImageHeight != mBitmap.getHeight() || mImageWidth != mBitmap.getWidth()) {
			mImageHeight = mBitmap.getHeight();
			mImageWidth = mBitmap.getWidth();
			init();
		}
		showBitmap();
	}

	private void showBitmap() {

		// Shares the view lock with surfaceChanged and surfaceDestroyed, so the rects and
		// mDrawFlag cannot change in the middle of a frame.
		synchronized (this) {
			try {
				if (mBitmap != null && mDrawFlag) {

					Bitmap dstbmp = mBitmap;
					if (mSurHolder.getSurface().isValid() && (m_canvas = mSurHolder.lockCanvas()) != null) {

						Path path = new Path();
						ori = getResources().getConfiguration().orientation;
						if (ori == Configuration.ORIENTATION_LANDSCAPE) {
							int cX = getWidth() / 2;
							int cY = getHeight() / 2;
							int radius = (int) (cY * 0.9);
							// A locked sensor makes the clip circle 300 px wider than half the
							// view height; otherwise the radius is half the height, or 90% of it
							// when toWide is false.
							if (Configs.sensorLocked) {
								path.addCircle(cX, cY, cY + 300, Path.Direction.CCW);
							} else if (toWide) {
								path.addCircle(cX, cY, cY, Path.Direction.CCW);
							} else {
								path.addCircle(cX, cY, radius, Path.Direction.CCW);
							}
						} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
							int cX = getWidth() / 2;
							int cY = getHeight() / 2;
							int radius = (int) (cY * 0.9);
							if (Configs.sensorLocked) {
								path.addCircle(cX, cY, cY + 300, Path.Direction.CCW);
							} else if (toWide) {
								path.addCircle(cX, cY, cY, Path.Direction.CCW);
							} else {
								path.addCircle(cX, cY, radius, Path.Direction.CCW);
							}
						}
						m_canvas.drawColor(Color.BLACK);
						// calcRect runs on every frame, so a value from setScale takes effect on
						// the next draw.
						calcRect();
						// Region.Op.REPLACE is used only on releases before API 26; from API 26
						// the single-argument clipPath intersects with the current clip.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							m_canvas.clipPath(path);
						} else {
							m_canvas.clipPath(path, Region.Op.REPLACE);
						}

						// Mirroring flips x about half the view height in landscape or half the
						// width in portrait, and the sign of gestureAngle is reversed in the
						// rotation.
						if (isMirror || isAcnMode) {
							if (ori == Configuration.ORIENTATION_LANDSCAPE) {
								m_canvas.scale(-1, 1, getHeight() / 2, 0);
							} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
								m_canvas.scale(-1, 1, getWidth() / 2, 0);
							}
							m_canvas.rotate(mDegree - gestureAngle, mRectDes.centerX(),
									mRectDes.centerY());

							m_canvas.drawBitmap(dstbmp, mRectSrc, mRectDes, null);

						} else {
							m_canvas.rotate(mDegree + gestureAngle, mRectDes.centerX(),
									mRectDes.centerY());

							m_canvas.drawBitmap(dstbmp, mRectSrc, mRectDes, null);
						}

						// The callback receives the unmodified frame, not the cropped or rotated
						// result, after each draw.
						if (callBackBitmap != null) {
							callBackBitmap.callBackBitmap(mBitmap);
						}
					}
					// unlockCanvasAndPost has to follow every successful lockCanvas, or the
					// surface stays locked.
					if (m_canvas != null)
						mSurHolder.unlockCanvasAndPost(m_canvas);
				}

			} catch (IllegalStateException e) {
				e.printStackTrace();
				mDrawFlag = false;
			}
		}
	}

	/**
	 * Crops the latest frame with the rotation truncated to whole degrees. Only isMirror, not
	 * isAcnMode, sends the result through convertBitmap as well.
	 */
	public Bitmap getPhoto() {
		if (mBitmap != null) {
			if (!isMirror) {
				return BitmapUtils.centerCropBitmap(mBitmap, (int) mDegree, 1f);
			} else {
				return BitmapUtils.convertBitmap(BitmapUtils.centerCropBitmap(mBitmap, (int) mDegree, 1f));
			}
		} else {
			return null;
		}
	}

	/**
	 * mDegree is static, so one rotation is shared by every instance. Board 13 adds 180 degrees,
	 * so 30 becomes 210; a lock on this view or in Configs forces 0.
	 */
	public void setRotate(float degrees) {
		if (isSensorLocked){
			mDegree = 0;
		}
		if (current_board_id == 13) {
			mDegree = degrees + 180;
		} else {
			mDegree = degrees;
		}
		if (isSensorLocked || Configs.sensorLocked) {
			mDegree = 0;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mDrawFlag = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		synchronized (this) {
			// The surface size has to be stored before init runs, because calcRect divides by it.
			mRectDes.set(0, 0, width, height);
			mSurfaceHeight = height;
			mSurfaceWidth = width;
			init();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		synchronized (this) {
			mDrawFlag = false;
		}
	}


	public CallBackBitmap callBackBitmap;
	public void setCallBackBitmap(CallBackBitmap callBackBitmap) {
		this.callBackBitmap = callBackBitmap;

	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setScale(int scale) {
		scaleTimes = scale;
	}

	public void setSensorLocked(boolean sensorLocked) {
		this.isSensorLocked = sensorLocked;
	}

	Bitmap outBitmap;

	private final float BEAUTY_LEVEL = 0.42f;//美颜强度
	private final float BRIGHT_LEVEL = 0.34f;//美白强度
	private final float BRIGHTNESS_DEFAULT_PROGRESS = 0.0f;
	/**
	 * Two below the default marks brightness as off, and setBrightNessClose restores this same
	 * value.
	 */
	private float brightNessProgress = BRIGHTNESS_DEFAULT_PROGRESS - 2.0f;
	private float brightLevel = BRIGHT_LEVEL;
	private float beautyLevel = BEAUTY_LEVEL;
	private float beautyLevelProgress = -2.0f;

	boolean filterChange = false;
	boolean onPause = false;

	public void setBrightNessProgress(float process) {
		this.brightNessProgress = process;
		Log.e(TAG,"progress:"+process);
		clearAdjustFilter();

	}

	private int type_adjust_filter = 302;
	private int currentCrudeType = 201;

	/**
	 * Choosing a filter switches brightness off and sets filterChange.
	 */
	public void setSelectFilterType(int type_adjust_filter) {
		setBrightNessClose();
		filterChange = true;
		this.type_adjust_filter = type_adjust_filter;
	}

	public void setResume() {
		Log.e(TAG,"setResume()");
		filterChange = true;
		onPause = false;
	}

	public void setPause() {
		onPause = true;
	}

	public void setBeautifyProgress(float process) {
		this.beautyLevelProgress = process;
	}
	private void setLoverWork(boolean isBegin) {
		if (isBegin) {
			//原强度
			beautyLevel = BEAUTY_LEVEL;
			brightLevel = BRIGHT_LEVEL;
		}else {
			//初始强度
			beautyLevel = 0.2f;
			brightLevel = 0.6f;
		}
	}
	private void setBrightNessClose() {
		brightNessProgress = BRIGHTNESS_DEFAULT_PROGRESS -2.0f;
	}

	public void clearAdjustFilter() {
		type_adjust_filter = 301;
	}
	/**
	 * Types 201, 205 and 206 set the adjust filter to 301 and switch brightness and beauty
	 * progress off. They also set beautyLevel to 0.2 and brightLevel to 0.6.
	 */
	public void changeCrudeType(int types) {
		currentCrudeType = types;
		if (types == 201 || types == 205 || types == 206) {
			//清空调整滤镜类型,直接显示原画面
			type_adjust_filter = 301;
			//调整美白关闭
			setBrightNessClose();
			//调整美颜关闭
			beautyLevelProgress = -2.0f;
			//修改美白、美颜强度
			setLoverWork(false);
		}

	}

}
