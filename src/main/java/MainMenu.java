/*
 * Implicit list that is the hub of the application: five items lead to text entry, three playback
 * screens and the info screen, and an EXIT command quits. The constructor stores itself in a
 * static field so other screens can return to this same list, while each selection builds a fresh
 * target screen. The three playback items are refused with an error alert until the shared message
 * text is non-empty.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

/**
 * Main menu list of the application.
 */
public class MainMenu extends List implements CommandListener
{
    static MainMenu instance;

    public MainMenu()
    {
      super("", List.IMPLICIT);
      instance = this;

      try
      {
        buildMenu();
      }
      catch (Exception e){e.printStackTrace();}
    }

    private void buildMenu() throws Exception
    {
        Ticker ticker = new Ticker("Sygnalizator alfabetu Morse'a - (C) 2002 "+
                                   "Acme Soft, j2me@acmesoft.example");

        append("Komunikat", null);
        append("Odegraj", null);
        append("Wyswietl", null);
        append("Wibruj", null);
        append("Info", null);

        setTicker(ticker);

        setCommandListener(this);

        addCommand(new Command("Koniec", Command.EXIT, 1));
    }

    public void commandAction(Command command, Displayable screen)
    {

      // Commands fire while this list is the current screen, so the cast yields this list and its
      // current selection.
      List selList = (List)Display.getDisplay(MorseMIDlet.instance).getCurrent();

      // Picking an item in an IMPLICIT list delivers List.SELECT_COMMAND, whose type is not EXIT,
      // so item picks reach the else branch.
      if( Command.EXIT == command.getCommandType() )
      {
        MorseMIDlet.instance.exit();
      }
      else
      {
        
          // Indices 0 (text entry) and 4 (info) work without a message; for 1 to 3 an empty
          // message shows the alert, and once it is dismissed the display returns to this list.
          if (MorseMIDlet.message.equals("") &&
              selList.getSelectedIndex() != 0  &&
              selList.getSelectedIndex() != 4)
          {
              Alert alert = new Alert ("", "Wprowadz tekst komunikatu", null,
                                       AlertType.ERROR);
              Display.getDisplay(MorseMIDlet.instance).setCurrent(alert);
              return;
         }                                                                             

        switch(selList.getSelectedIndex()) 
        {
            case 4:
                Display.getDisplay(MorseMIDlet.instance).setCurrent(new InfoForm());
                break;
            case 0:
                Display.getDisplay(MorseMIDlet.instance).setCurrent(new TextEntryForm());
                break;
            // Items 1 to 3 pass modes 1 to 3 to the playback screen.
            case 1:
                Display.getDisplay(MorseMIDlet.instance).setCurrent(new PresentationForm(1));
                break;
            case 2:
                Display.getDisplay(MorseMIDlet.instance).setCurrent(new PresentationForm(2));
                break;
            case 3:
                Display.getDisplay(MorseMIDlet.instance).setCurrent(new PresentationForm(3));
        }   
      }
   }
}
