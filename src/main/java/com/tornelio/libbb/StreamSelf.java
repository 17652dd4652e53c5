/*
 * Drives a video stream from a Bebird device over UDP. The constructor starts a background scan on
 * port 58090 that repeats every second until a device answers. It then connects to the first
 * address in the result on port 58080 and notifies the handler. startStream turns video on and
 * hands control to doExecuteMJPEG, which pulls frames on a pool thread, pushes them to the
 * SurfaceView, applies rotation, saves requested photos and restarts video after a run of missing
 * frames, until stopStream clears isRunning. destroy stops the stream, then cancels the tube and
 * any native camera.
 */
package com.tornelio.libbb;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.MinoMex.works.ui.SurfaceView;
import com.tornelio.plugin.dataConfig.Configs;
import com.comm.LogHelper;
import com.comm.StrHelper;
import com.config.Media;
import com.config.PathConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 自研视频第一路
 * 
 * 
 */
public class StreamSelf {
	protected static final String TAG ="StreamSelf";
	
	public NativeLibs mNativeLibs = null;
	public BebirdTube mBebirdTube = null;
	/**
	 * Holds the scan result keyed by device address; each StartScan call in the constructor task
	 * replaces the whole map.
	 */
	private Map<InetAddress, String> mBebirdList = new HashMap<InetAddress, String>();
	/**
	 * Volatile because stopStream clears it on the caller's thread while the frame loop reads it
	 * on a pool thread.
	 */
	private volatile boolean isRunning = false;// 是否正在运行
	private boolean isNeedTakePhoto = false;// 是否需要拍照
	private boolean isNeedRecord = false;// 是否需要录制
	private boolean isRecording = false;// 是否正在录制视频
	private boolean isNewFrame = false;// 是否有新的一帧
	private Context ctx;
	private Handler mHandler;
	private SurfaceView mSurfaceView;
	private Media mMedia;
	private int voltage = 0; 
	private int noBitmap=0;
	private byte[] recordData = null;
	private Bitmap recordBmp = null;

	static boolean updConnected = false; //是否有连接标志
	
	 private static String videoPath =  null;
	
	private static final int CORE_POOL_SIZE = 3;
	private static final int MAX_POOL_SIZE = 5;
	private static final int KEEP_ALIVE_TIME = 10;
	/**
	 * Shared by all instances. With an unbounded LinkedBlockingQueue the pool never grows past its
	 * three core threads, so while the blocking frame loop and the device scan each hold a thread,
	 * other tasks must queue for the third.
	 */
	protected static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, 
			MAX_POOL_SIZE,KEEP_ALIVE_TIME,TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

	/**
	 * Starts at -1 as a not-yet-set marker; the frame loop stores the first received angle here.
	 */
	float lastDegree = -1;

	public StreamSelf(final Context ctx, final Handler handler) {
		this.mBebirdList.clear();
		this.ctx = ctx;
		mHandler = handler;
		mMedia = new Media(ctx);
		
		EXECUTOR.execute(new Runnable() {		
			@Override
			public void run() {
				//连接Bebird设备
				while(mBebirdList.size()<1){			
					// Each pass overwrites the map, so the loop ends as soon as one scan returns
					// at least one device.
					mBebirdList = BebirdTube.StartScan(58090,false);
					Log.i("ScanCam", "Clip Scanning");
					// Ends the scan task when the app exits, in which case no connection is made.
					if(Configs.isAppExit) return;
					msleep(1000);
				}				
				Configs.formatDriveInfomation(mBebirdList);
				//Connect BebirdTube
				Iterator<InetAddress> iterator = mBebirdList.keySet().iterator();				
				// Only one device is connected: the first key of the HashMap, whose iteration
				// order is unspecified when several devices answer.
				if (iterator.hasNext()) {
					InetAddress addr = iterator.next();
					mBebirdTube = BebirdTube.getInstance("udp://"+addr.getHostAddress()+":58080");
				}		
				if(Configs.driveInfo.isBebirdConnect())
				{
					handler.sendEmptyMessageDelayed(89, 200);
				}
			}
		});
	}
	
	public void setSurfaceView(final SurfaceView sfv) {
		this.mSurfaceView = sfv;		
	}

	public void upgradeSoftBeirdTube(String path)
	{
		if(mBebirdTube!=null)
		{
			mBebirdTube.StartOTA(path);
		}
		
	}
	
	public void SetCameraEffect(byte value)
	{
		if(mBebirdTube!=null)
		{
			mBebirdTube.SetCameraEffect(value);
		}
	}
	
	public void SetCameraBrightness(byte value)
	{
		if(mBebirdTube!=null)
		{
			mBebirdTube.SetCameraBrightness(value);
		}
	}
	
	public void getApLists()
	{
		EXECUTOR.execute(new Runnable() {		
			@Override
			public void run() {
				if(mBebirdTube!=null)
				{
					// Runs off the caller's thread; results land in Configs.apLists and its array
					// form rather than in a return value.
					Configs.apLists=mBebirdTube.GetApList();
					Configs.apListsArray = StrHelper.stringsToStringArray(Configs.apLists);
					LogHelper.i(TAG, String.format("aplist:%s", Configs.apListsArray));
				}
			}
		});
	}
	
	/**
	 * 停止视频流
	 */
	public void stopStream() {
		// Clearing isRunning ends the doExecuteMJPEG loop, after which the startStream task stops
		// the video itself.
		isRecording = false;
		isNeedRecord = false;
		isRunning = false;
		if (mNativeLibs != null) {
			NativeLibs.libBBAVIRecStop();		
		} 
	}

	/**
	 * 销毁视频流
	 */
	public void destroy() {
		stopStream();
		if(mBebirdTube!=null)
		{
			mBebirdTube.Cancel();
		}
		if(mNativeLibs!=null)
		{
			mNativeLibs.destroyCamera();
		}
	}

	/**
	 * 开始视频流
	 */
	public void startStream(final Handler handler) {
		// Prevents a second frame loop while one is running; stopStream resets the flag.
		if (isRunning) {
			return;
		}
		isRunning = true;

		EXECUTOR.execute(new Runnable() {        			
			@Override
			public void run() {
				if(mBebirdTube!=null)
				{
					// Angle reporting is switched on only when the drive info's IMU device id is
					// not 255, and the same test guards switching it off below.
					if(255 != Configs.driveInfo.getImu_devid()){
						mBebirdTube.ToggleAngle((byte)1); 	//开启获取角度
						msleep(100);
					}
					mBebirdTube.StartVideo();    
				}
				// Message 112 goes to the handler passed in here, while messages from the frame
				// loop use the constructor's handler.
				handler.sendEmptyMessage(112);
				doExecuteMJPEG();	 //阻塞模式
				if(mBebirdTube!=null)
				{
					mBebirdTube.StopVideo();
					if(255 != Configs.driveInfo.getImu_devid()){
						mBebirdTube.ToggleAngle((byte)0); 							
					}
				}			
			}
		});
	}

	/**
	 * 播放快门声
	 */
	public void mediaPlay() {
		mMedia.playShutter();
	}

	/**
	 * 获取电池电量
	 * 
	 * @return 电池电量
	 */
	public int getBatteryVoltage() {
		// The task fills voltage asynchronously, so this call returns whatever an earlier task
		// stored (0 at first), or -1 when there is no tube; a reading of -2 cancels the tube.
		if (mBebirdTube != null ) {
			EXECUTOR.execute(new Runnable() {				
				@Override
				public void run() {
					voltage = mBebirdTube.GetBatteryVoltage();					
					if(voltage == -2 ){
						LogHelper.printLog("销毁时调用");
						mBebirdTube.Cancel();
					}
				}
			});
			return voltage;
		}
		return -1;
	}

	// ------------------------------------------------------------------------

	/**
	 * 保存下一帧录制数据
	 */
	private void setRecordData(byte[] dataVideo, Bitmap bitmap) {
		// Keeps only one pending frame: once isNewFrame is set, later frames are dropped.
		if (isNewFrame) {
			return;
		}
		isNewFrame = true;
		recordData = dataVideo;
		recordBmp = bitmap;
	}

	private void msleep(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			//ignore
		}
	}

	/**
	 * 解析MJPEG视频流
	 */
	private void doExecuteMJPEG() {
		// Counts consecutive empty reads; with a 5 ms sleep per miss, 50 misses add about 250 ms
		// of waiting before video is restarted.
		int retry_cnt=50;
		// One-element arrays serve as out-parameters for Get1Frame; info[0] carries the frame
		// angle.
		short info[]= new short[1];
		int info_rec[]=new int[1];
		Bitmap bmpBitmap = null;
		float frameAngle=0;
		while (isRunning) {
			if(mBebirdTube!=null)
			{		
				try	{					
					bmpBitmap = mBebirdTube.Get1Frame(info,info_rec);
					frameAngle=info[0];
				}catch(IOException e){
					bmpBitmap = null;
					// On a read error the frame is treated as missing and message 83 is posted
					// after 100 ms; frameAngle keeps its previous value.
					mHandler.sendEmptyMessageDelayed(83,100);
					System.out.println("接收UDP电量数据出错");	
				}				
			}
			 
			if (bmpBitmap != null){
				noBitmap = 0;
				if (mSurfaceView != null) {					
					mSurfaceView.SetBitmap(bmpBitmap);			 	
				}
				
				// A positive angle is applied directly. A zero angle falls back to the configured
				// rotate angle when that is positive, so 0 with a configured 90 gives 90. A
				// negative angle leaves rotation unchanged.
				if (frameAngle>0&&mSurfaceView!=null)
				{
					mSurfaceView.setRotate(frameAngle);
				}
				else if (frameAngle==0&&mSurfaceView!=null)
				{
					if(Configs.driveInfo.getRotate_angle()>0)
					{
						mSurfaceView.setRotate(frameAngle+Configs.driveInfo.getRotate_angle());
					}			      
				}
				if(lastDegree<0)
				{
					//如果之前未初始化，那么第一次获取到度数后，标记为初始值
					lastDegree = frameAngle;
				}
				// A pending photo request is served by the next decoded frame and then cleared, so
				// one request saves one photo.
				if (isNeedTakePhoto) {
					PathConfig.savePhoto(ctx, bmpBitmap);
					mHandler.sendEmptyMessageAtTime(23, 100);
					isNeedTakePhoto = false;
				}
				if (isNeedRecord) {
					isNeedRecord = false;					
					isRecording = true;
				}		
				// Any good frame resets the miss counter, so only consecutive misses can trigger a
				// restart.
				retry_cnt=50;
			} else {
				msleep(5);				
				// Starting from 50, the fiftieth consecutive null frame brings the counter to 0.
				// Video is then stopped and, after 20 ms, restarted only if isRunning is still
				// true.
				if(--retry_cnt == 0){
					if(mBebirdTube!=null)
					{
						if(255 != Configs.driveInfo.getImu_devid()){
							mBebirdTube.ToggleAngle((byte)0); 							
						}
						mBebirdTube.StopVideo();
						msleep(20);
						if (isRunning)
						{
							if(255 != Configs.driveInfo.getImu_devid()){
								mBebirdTube.ToggleAngle((byte)1); 						
							}
							mBebirdTube.StartVideo();  //临时重启摄像
						}
					}
					System.out.println("接收bmpBitmap retry_cnt=0");	
					retry_cnt=50;
				}else
				{
					continue; 						
				}
			}
			
		}
		
		// After the loop exits, only the last bitmap held by the loop is recycled.
		if(bmpBitmap!=null)
		{
			bmpBitmap.recycle();
		}
	}
}
