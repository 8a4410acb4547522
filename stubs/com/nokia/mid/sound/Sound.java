/**
 * Stand-in for the phone's device API (Nokia UI API): it drives no buzzer,
 * it prints one line a call of what the device would do.
 */
package com.nokia.mid.sound;

public class Sound
{
    private int frequency;

    /**
     * Duration and loop count are ignored; the Nokia class plays a real tone.
     */
    public Sound(int freq, long duration)
    {
        frequency = freq;
    }

    public void play(int loop)
    {
        System.out.println("Sound: tone " + frequency + " Hz on");
    }

    public void stop()
    {
        System.out.println("Sound: tone off");
    }
}
