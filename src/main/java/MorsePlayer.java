/*
 * Thread that plays a string of Morse symbols through one output: tone, backlight flashes or
 * vibration. Each character drives an on phase followed by an off phase, with run alternating the
 * two and sleeping for each duration. PresentationForm.stopped is checked before every phase so
 * playback can be cut short. State lives in instance and static fields, and the constructor primes
 * an initial off phase.
 */
import com.nokia.mid.ui.DeviceControl;

/**
 * Handles morse message playback.
 */
public class MorsePlayer extends java.lang.Thread
{
    int phase = 0; // 0 - on, 1 - off
    static int byteCount = 0;
    int textLength = 0;
    static int charIndex = 0;
    static int scratch = 0;
    static char currentChar;
    /**
     * Any other value keeps the timing but produces no output.
     */
    int outputMode = 0; // 1 - tone 2 - light 3 - vibra
    String morseText;

    int onDuration;
    int offDuration;

    public void run()
    {
        try
        {
            if(PresentationForm.stopped==1) return;

            charIndex = 0;
            
            while(true)
            {
                while(charIndex<textLength && PresentationForm.stopped==0)
                {
                    // Phase 0 fetches the next character and sets both durations; with ".-" the
                    // dot gives 200 ms on and 200 ms off, then the dash gives 600 ms on and 200 ms
                    // off.
                    if(phase==0)
                    {
                        currentChar = morseText.charAt(charIndex);
                        charIndex++;
                    
                        // decode what you have on input
                        if(currentChar=='.')
                        {
                            onDuration = MorseMIDlet.dotDuration;
                            offDuration = MorseMIDlet.dotDuration;
                        }
                        else if(currentChar=='-')
                        {
                            onDuration = MorseMIDlet.dashDuration;
                            offDuration = MorseMIDlet.dotDuration;        
                        }
                        else if(currentChar=='|')
                        {
                            onDuration = 0;
                            offDuration = MorseMIDlet.letterGap;        
                            phase = 1;
                        }
                        else if(currentChar==' ')
                        {
                            onDuration = 0;
                            offDuration = MorseMIDlet.wordGap;        
                            phase = 1;
                        }

                        System.err.println("znak: "+ currentChar + " 1:" + onDuration + " O:" + offDuration);
                    }
                    if(phase==0)
                    {
                        // action performed at on
                        if(outputMode == 1)
                            PresentationForm.tone.play(1);
                        else if(outputMode == 2)
                            DeviceControl.flashLights(onDuration);
                        else if(outputMode == 3)
                            DeviceControl.startVibra(50, onDuration);
                        
                        // switch next phase
                        phase = 1;
                        Thread.sleep(onDuration);
                    }
                    else
                    {
                        // action performed at off
                        if(outputMode == 1)
                            PresentationForm.tone.stop();
                        else if(outputMode == 2)
                            DeviceControl.flashLights(0);
                        else if(outputMode == 3)
                            DeviceControl.stopVibra();

                        // switch next phase
                        phase = 0;
                        Thread.sleep(offDuration);
                    }
                }
                // The outer loop runs once; the thread ends when the text is used up or stopped
                // becomes non-zero, and an interrupt during a sleep ends it silently.
                break;
            }
        }
        catch(InterruptedException ie)
        {
        }
    }

    public MorsePlayer(String morseText, int mode)
    {
        this.setPriority(Thread.MAX_PRIORITY);
        this.outputMode = mode;
        this.morseText = morseText;
        
        // initialize the lights
        DeviceControl.setLights(0, 5);

        byteCount = 0;
        textLength = morseText.length();
        // Starting in phase 1 with 1000 ms makes run begin with an off action and a one-second
        // pause before the first symbol.
        phase = 1;
        offDuration = onDuration = 1000;

    }
}
