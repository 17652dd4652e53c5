/* Stand-in for the ear camera device and its SDK: it reads the device from the JSON file named by the system property "bebird.device". */
package com.tornelio.libbb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BebirdTube {

	/** Every device found by StartScan. */
	public static Map<InetAddress, String> dev_info = new ConcurrentHashMap<InetAddress, String>();

	/** The state last given by the app, for tests to read. */
	public volatile String url;
	public volatile boolean cancelled = false;
	public volatile boolean videoStarted = false;
	public volatile byte angleToggle;
	public volatile byte brightness;
	public volatile byte effect;
	public volatile String otaPath;

	private int nextFrame = 0;

	public BebirdTube(InputStream in) {
	}

	/** The device file as JSON, or null when there is no device in range. */
	private static JSONObject device() {
		File file = deviceFile();
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			System.err.println("BebirdTube: cannot read " + file + ": " + e);
			return null;
		}
	}

	private static File deviceFile() {
		String path = System.getProperty("bebird.device");
		return path == null ? null : new File(path);
	}

	public static Map<InetAddress, String> StartScan(int port, boolean b) {
		Map<InetAddress, String> found = new HashMap<InetAddress, String>();
		JSONObject dev = device();
		JSONObject reply = dev == null ? null : dev.optJSONObject("reply");
		if (reply != null) {
			found.put(InetAddress.getLoopbackAddress(), reply.toString());
			dev_info.putAll(found);
		}
		return found;
	}

	public static BebirdTube getInstance(String url) {
		BebirdTube tube = new BebirdTube(null);
		tube.url = url;
		return tube;
	}

	public void StartOTA(String path) {
		otaPath = path;
	}

	public void SetCameraEffect(byte value) {
		effect = value;
	}

	public void SetCameraBrightness(byte value) {
		brightness = value;
	}

	public String GetApList() {
		JSONObject dev = device();
		return dev == null ? "" : dev.optString("aplist", "");
	}

	public void Cancel() {
		cancelled = true;
	}

	public void ToggleAngle(byte on) {
		angleToggle = on;
	}

	public void StartVideo() {
		videoStarted = true;
	}

	public void StopVideo() {
		videoStarted = false;
	}

	/** Status in the high 16 bits, value in the low 16 bits; 0 when there is no device. */
	public int GetBatteryVoltage() {
		JSONObject dev = device();
		return dev == null ? 0 : dev.optInt("battery", 0);
	}

	/** Waits about 50 ms, then fails when the device is gone, or decodes the next JPEG of the frames folder (sorted by name, wrapping round). */
	public Bitmap Get1Frame(short[] info, int[] info_rec) throws IOException {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			//ignore
		}
		JSONObject dev = device();
		if (dev == null) {
			throw new IOException("no answer from the device");
		}
		if (!videoStarted || !dev.has("frames")) {
			return null;
		}
		File folder = new File(dev.optString("frames"));
		if (!folder.isAbsolute()) {
			folder = new File(deviceFile().getAbsoluteFile().getParentFile(), dev.optString("frames"));
		}
		File[] frames = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".jpeg"));
		if (frames == null || frames.length == 0) {
			return null;
		}
		Arrays.sort(frames);
		File frame = frames[nextFrame++ % frames.length];
		info[0] = (short) dev.optInt("angle", 0);
		return BitmapFactory.decodeFile(frame.getPath());
	}

	public int TriggerTweezers(byte s) {
		return s;
	}
}
