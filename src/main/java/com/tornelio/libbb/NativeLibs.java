/*
 * Wraps a JNI library for camera capture, AVI playback and recording, and device commands. The
 * instance methods work through a native camera handle that is created in the constructor. The
 * frame getters return null or zero once destroyCamera has cleared that handle, while startPreview
 * and stopPreview pass it on without a check. The AVI, driver board, Wi-Fi and AP methods are
 * static natives that take no handle and are called by class name. The native library is loaded
 * once, when the class initializes, before any of these calls can run.
 */
package com.tornelio.libbb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 摄像相关JNI接口
 * 
 */
public class NativeLibs {
	
	public final static short FORMAT_VIDEO_MJPEG = 1;
	private String TAG=NativeLibs.class.getSimpleName();
	
    /**
     * Holds the handle from libBBCreateCamera; zero means there is no camera, and the frame
     * getters test for it before calling native code.
     */
    private long mNativePtr = 0;

    static {
		// Runs during class initialization, so the class cannot be used at all if the library
		// fails to load.
		System.loadLibrary("BBCameraLibs");
	}    
    
    public NativeLibs(){
    	mNativePtr=libBBCreateCamera();
    }
    
    public void destroyCamera()
    {
    	libBBDestroyCamera(mNativePtr);
    	// Cleared so that the getters below stop passing a destroyed handle to native code.
    	mNativePtr=0;
    }
    
    public boolean startPreview()
    {
    	return libBBStartPreview(mNativePtr);
    }
    
    public void stopPreview()
    {
    	libBBStopPreview(mNativePtr);
    }
    
    /**
     * Returns null when the handle is zero, when the native side returns no bytes, or when
     * BitmapFactory cannot decode those bytes.
     */
    public Bitmap getOneFrameBuffer()
    {
    	Bitmap img=null;
    	if(mNativePtr!=0)
    	{
    		byte[] buffer=libBBGetFrameBuffer(mNativePtr);
    		if(buffer!=null)
    		{
    			img=BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    		}
    	}
    	return img;
    }
    
    /**
     * Fetches the same native frame as getOneFrameBuffer but returns the raw bytes without
     * decoding them; returns null when the handle is zero.
     */
    public byte[] getOneFrameBufferMl()
    {
    	byte[] buffer=null;
    	
        if(mNativePtr!=0)
        {
        	buffer=libBBGetFrameBuffer(mNativePtr);
        }
    	
        return buffer;
    }
    
    /**
     * Returns 0 when the handle is zero.
     */
    public float getFrameDegree()
    {
    	float ret=0;
    	
        if(mNativePtr!=0)
        {
        	ret=libBBGetFrameDegree(mNativePtr);
        }
    	
        return ret;
    }

    /**
     * Static and free of any handle, so it can be called without constructing a camera.
     */
    public static native String libBBGetVersion();
    
    /**
     * The private natives below take the value stored in mNativePtr as their argument.
     */
    private static native long libBBCreateCamera();
    
    private static native void libBBDestroyCamera(long ptr);
    
    private static native boolean libBBStartPreview(long ptr);
    
    private static native void libBBStopPreview(long ptr);
    
    private static native byte[] libBBGetFrameBuffer(long ptr);
    
    private static native float libBBGetFrameDegree(long ptr);
    
    private static native int libBBGetVideoFormat(long ptr);
    
    //AVI 相关方法
    public static native boolean libBBAVIOpen(String filename);
    
    /**
     * The AVI read calls below take only a frame index or a time and no file argument, so they
     * depend on a prior libBBAVIOpen.
     */
    public static native void libBBAVIClose();
    
    public static native int libBBAVIGetTotalFrame();
    
    public static native byte[] libBBAVIGetFrameAtIndex(int iFrameIndex);
    
    public static native double libBBAVIGetTotalTime();
    
    public static native byte[] libBBAVIGetFrameAtTime(double seconds);
    
    public static native byte[] libBBAVIGetVoiceAtTime(double seconds);
    
    public static native int libBBAVIRecGetTimestamp();
    
    /**
     * The recording setters take frame size, frame rate and audio format as plain ints, and the
     * add methods take a byte array together with an explicit length.
     */
    public static native void libBBAVIRecAddWav(byte[] audiodata,int length);
    
    public static native void libBBAVIRecAddData(byte[] data,int datalen);
    
    public static native void libBBAVIRecSetParams(int width,int height,int fps);
    
    public static native void libBBAVIRecSetAudioParams(int bits_per_sample,int block_align,int samples_per_sec);
    
    public static native boolean libBBAVIRecStart(String filename);
    
    public static native void libBBAVIRecStop();
    
    public static native void libBBSetDeviceIpAddress(String ipaddress);
 
    //驱动板 相关方法
    public static native int libBBCmdSetCameraPwm(int val);
    
    public static native int libBBCmdGetCameraPwm();
    
    public static native int libBBCmdGetUTLevel();
    
    public static native int libBBCmdSetUTLevel(int val);
    
    public static native int libBBCmdGetRemoteKey();
    
    public static native int libBBCmdSetDevicePowerOff();
    
    public static native int libBBCmdGetAging();
    
    public static native int libBBCmdSetAging(int val);
  
    public static native int libBBCmdGetRemoteBattery();
    
    /**
     * Variant of libBBCmdGetRemoteBattery that returns an int array instead of a single int.
     */
    public static native int[] libBBCmdGetRemoteBattery2();
    
    public static native long libBBCmdGetRemoteVersion();
    
    public static native byte[] libBBCmdGetBoardInfo();
    
    /**
     * Takes the board info bytes with an explicit length; this is the counterpart of
     * libBBCmdGetBoardInfo.
     */
    public static native int libBBCmdSetBoardInfo(byte[] boardinfo,int infolen);
    
    public static native int libBBCmdSetToothCleanLed(int startled,int ledcolor,int seconds,int mseconds);

    /**
     * The native side builds and returns the ToothCleanLed object.
     */
    public static native ToothCleanLed libBBCmdGetToothCleanLed();
    
    //wifi 相关方法
    public static native byte[] libBBCmdSendGetSSIDList(int page,int pageindex);
    
    /**
     * Wi-Fi state comes back as a String, while the SSID list above comes back as raw bytes for a
     * given page.
     */
    public static native String libBBCmdSendGetWiFiState();
    
    public static native int libBBCmdSendUpdateFirmware(int kind,int length,String path);
    
    
    //AP模式操作命令
    public static native int libBBCmdClearApParams();//清空AP参数
    
    /**
     * The cipher is passed as an int, and the identifier and password as Strings.
     */
    public static native int libBBCmdSetApParams(int cipher,  String mac_id,  String password);

    public static native int libBBCmdSetTweezerStatus(int stat);//设置镊子状态
}
