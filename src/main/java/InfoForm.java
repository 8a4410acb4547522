import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Information screen shown at menu choice.
 */
public class InfoForm extends Form implements CommandListener
{
    private StringItem infoItem;

    public InfoForm()
    {
        super("Informacja");
        try
        {
            buildForm();
        }
        catch (Exception e){e.printStackTrace();}
    }

    private void buildForm()  throws Exception
    {
        // Create a central text/prompt
        infoItem = new StringItem("","");
        infoItem.setText("(C) 2002 Acme Soft, Sampleton, info@acmesoft.example");
        
        setCommandListener(this);
        addCommand(new Command("Wstecz", Command.BACK, 1));

        append(infoItem);
    }

    /**
     * Every command takes this path, since BACK is the only one added; MainMenu.instance must
     * already exist, which startApp ensures by building the menu first.
     */
    public void commandAction(Command command, Displayable screen)
    {
         // return to the main menu
         Display.getDisplay(MorseMIDlet.instance).setCurrent(MainMenu.instance);
    }
}
