/*
 * Form with one text field for editing the shared message; it opens with the current message, and
 * on BACK it writes the field back to MorseMIDlet.message and returns to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 *   Text entry form of the midlet.
 */
public class TextEntryForm extends Form implements CommandListener
{
    private TextField inputField;

    public TextEntryForm()
    {
        super("Wprowadz tekst");
        try
        {
            buildForm();
        }
        catch (Exception e){e.printStackTrace();}
    }

    private void buildForm()  throws Exception
    {
        // Create a central text/prompt
        inputField = new TextField("","", 15, TextField.ANY);
        // The field starts with a 15-character limit and is widened to 120 here; a message longer
        // than the limit would make setString throw, which the constructor only prints.
        inputField.setMaxSize(120);
        inputField.setString(MorseMIDlet.message); // set defined message
        
        setCommandListener(this);
        addCommand(new Command("Wstecz", Command.BACK, 1));

        append(inputField);
    }

    public void commandAction(Command command, Displayable screen)
    {
         System.out.println("Command type:"+command.getCommandType());
         // BACK is the only command added, so the message is saved on every exit from this form.
         if (command.getCommandType()==Command.BACK)
         {
              // go back to the main menu with a new predefined message
              MorseMIDlet.message = inputField.getString();
              
              Display.getDisplay(MorseMIDlet.instance).setCurrent(MainMenu.instance);
         }
    }
}
