/**
 * Stand-in for the phone's device API (Nokia UI API): it drives no lights
 * and no vibrator, it prints one line a call of what the device would do.
 */
package com.nokia.mid.ui;

public class DeviceControl
{
    public static void setLights(int num, int level)
    {
        System.out.println("DeviceControl: lights " + num + " level " + level);
    }

    public static void flashLights(long duration)
    {
        System.out.println("DeviceControl: flash " + duration + " ms");
    }

    /**
     * Unlike the Nokia class, no range check on freq or duration is made; a line is printed.
     */
    public static void startVibra(int freq, long duration)
    {
        System.out.println("DeviceControl: vibra " + freq + " for " + duration + " ms");
    }

    public static void stopVibra()
    {
        System.out.println("DeviceControl: vibra off");
    }
}
