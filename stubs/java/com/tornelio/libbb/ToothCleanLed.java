/* Stand-in from the device's SDK: only the return type of NativeLibs.libBBCmdGetToothCleanLed. */
package com.tornelio.libbb;

public class ToothCleanLed {
}
