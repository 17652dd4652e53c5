/*
 * Subclass of BebirdTube that adds one static call for emptying the shared dev_info table.
 */
package com.tornelio.libbb;

import java.io.InputStream;

public class BebirdTubeEx extends BebirdTube{
	public BebirdTubeEx(InputStream args) {
		super(args);
		
	}


	/**
	 * 清除驱动信息表中的所有设备
	 */
	public static void clearDrv_info() {
		dev_info.clear();
	}
}
