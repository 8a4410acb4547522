import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

/**
 * Implements mothod for playing back the supplied morse message.
 */
public class PresentationForm extends Form implements CommandListener
{
    private ImageItem imageItem;
    /**
     * Shared with MorsePlayer. A value of 1 makes the running player stop at its next step.
     */
    static int stopped = 0;
    static int mode=0;
    static DeviceControl deviceControl;
    static Sound tone;

    Thread player;

    public PresentationForm(int setmode)
    {
        super("Prezentacja");
        mode = setmode;
        try
        {
            buildForm();
        }
        catch (Exception e){e.printStackTrace();}
        
    }

    private void buildForm()  throws Exception
    {
        // Reset before the player starts, or a Stop from an earlier playback would make the new
        // player return at once.
        stopped = 0;
        imageItem = new ImageItem(
            "",
            null,
            ImageItem.LAYOUT_DEFAULT,
            "");
        // load the logo image
        imageItem.setImage(Image.createImage("/JavaPowered8.png"));
        imageItem.setLayout(imageItem.LAYOUT_CENTER);

        setCommandListener(this);


        tone = new Sound(3520, 1000);

        // initialize the lights
        DeviceControl.setLights(0, 50);
        DeviceControl.flashLights(0);

        addCommand(new Command("Stop", Command.EXIT, 1));

        String morseText = "";

        // for all incoming characters
        for(int i=0;i<MorseMIDlet.message.length();i++)
        {
            String charStr = String.valueOf(MorseMIDlet.message.charAt(i)).toUpperCase();

            // translate the message to morse, skipping characters that have no code
            if(MorseMIDlet.morseTable.containsKey(charStr))
                morseText = morseText.concat(String.valueOf(MorseMIDlet.morseTable.get(charStr)))+"|";
        }

        System.err.println(morseText);
        player = new MorsePlayer(morseText, mode);
        // Blocks the constructing thread for 1 s before playback starts.
        Thread.sleep(1000);
        player.start();

        append(imageItem);
    }

  public void commandAction(Command command, Displayable screen)
  {
      // Set before interrupting, so the player loop does not start another step after its sleep is
      // cut short.
      stopped = 1;
      player.interrupt();
      // go back to the main menu
      Display.getDisplay(MorseMIDlet.instance).setCurrent(MainMenu.instance);
  }
}
