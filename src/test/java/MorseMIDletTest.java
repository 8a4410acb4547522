/*
 * Drives the midlet inside a headless MicroEmulator and checks it in two ways: the screen Display
 * shows, and the lines the device calls print on standard output. start swaps System.out for a
 * recorder that keeps each println line with its time, so that present and count can read back
 * what happened after a chosen index. Tests move between screens with select and press, and wait
 * with waitFor, which polls the current screen; present turns the recorded on and off times into
 * dots, dashes and gaps. All tests share one running midlet, so each one ends back on the main
 * menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * The jobs of the midlet, run in MicroEmulator as its users run it: each test
 * presses the commands of the screen shown and reads what the device does.
 */
public class MorseMIDletTest
{
    /**
     * Prefixes of the lines the device calls print; the flash off line also starts with FLASH_ON,
     * since it is a flash of 0 ms.
     */
    static final String TONE_ON = "Sound: tone 3520 Hz on", TONE_OFF = "Sound: tone off";
    static final String FLASH_ON = "DeviceControl: flash ", FLASH_OFF = "DeviceControl: flash 0 ms";
    static final String VIBRA_ON = "DeviceControl: vibra 50 for ", VIBRA_OFF = "DeviceControl: vibra off";

    // lines printed on standard output, and when (ms)
    static final List<String> lines = new ArrayList<String>();
    /**
     * Kept in step with lines, index for index; both lists are only touched while holding the lock
     * of lines.
     */
    static final List<Long> times = new ArrayList<Long>();

    /**
     * Runs once for the class, and ExitTest also calls it, so the midlet is started once and
     * shared by every test.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        // Only println(String) is recorded; the lock is needed because the player prints from its
        // own thread while tests read the lists.
        System.setOut(new PrintStream(System.out, true)
        {
            public void println(String line)
            {
                synchronized (lines)
                {
                    lines.add(line);
                    times.add(System.currentTimeMillis());
                }
                super.println(line);
            }
        });
        // The system class loader lets the test reach the same MorseMIDlet class the emulator
        // runs, so MorseMIDlet.instance and MorseMIDlet.message are the live ones.
        Headless.main(new String[] {"--appclassloader", "system", "MorseMIDlet"});
        waitFor(MainMenu.class);
    }

    @Test
    public void startShowsMainMenu() throws Exception
    {
        MainMenu menu = waitFor(MainMenu.class);
        String[] items = {"Komunikat", "Odegraj", "Wyswietl", "Wibruj", "Info"};
        assertEquals(items.length, menu.size());
        for (int i = 0; i < items.length; i++)
        {
            assertEquals(items[i], menu.getString(i));
        }
        assertTrue(menu.getTicker().getString().startsWith("Sygnalizator alfabetu Morse'a"));
        assertEquals(Command.EXIT, command(menu, "Koniec").getCommandType());
    }

    @Test
    public void enteredMessageIsStoredAndShownAgain() throws Exception
    {
        enter("Sos 1");
        assertEquals("Sos 1", MorseMIDlet.message);
        select(0);
        assertEquals("Sos 1", ((TextField) waitFor(TextEntryForm.class).get(0)).getString());
        press("Wstecz");
        waitFor(MainMenu.class);
    }

    @Test
    public void playSendsTheMessageAsTone() throws Exception
    {
        assertEquals("...|---|...", present(1, "sos", TONE_ON, TONE_OFF));
        // a character with no code is left out
        assertEquals("...|...", present(1, "s@s", TONE_ON, TONE_OFF));
    }

    @Test
    public void flashSendsTheMessageAsLight() throws Exception
    {
        // Counting starts here so that lines from earlier tests are not counted.
        int from = lines.size();
        assertEquals("...|---|...", present(2, "sos", FLASH_ON, FLASH_OFF));
        // The flash line for each dash of sos carries 600 ms; the off line, flash 0 ms, does not
        // match this prefix.
        assertEquals(3, count(from, FLASH_ON + "600 ms"));
    }

    @Test
    public void vibrateSendsTheMessageAsVibration() throws Exception
    {
        int from = lines.size();
        assertEquals("...|---|...", present(3, "sos", VIBRA_ON, VIBRA_OFF));
        assertEquals(3, count(from, VIBRA_ON + "600 ms"));
    }

    @Test
    public void noMessageGivesAlertAndNoPresentation() throws Exception
    {
        enter("");
        int from = lines.size();
        for (int index = 1; index <= 3; index++)
        {
            select(index);
            assertEquals("Wprowadz tekst komunikatu", waitFor(Alert.class).getString());
            press("OK");
        }
        // No device line of any kind may appear while the alert is shown.
        assertEquals(0, count(from, "Sound:") + count(from, "DeviceControl:"));
        // the message entry and the info still open
        select(0);
        waitFor(TextEntryForm.class);
        press("Wstecz");
        select(4);
        waitFor(InfoForm.class);
        press("Wstecz");
        waitFor(MainMenu.class);
    }

    @Test
    public void stopEndsTheSignal() throws Exception
    {
        enter("sos sos");
        int from = lines.size();
        select(1);
        waitFor(PresentationForm.class);
        // Polls for up to 500 times 10 ms, about 5 s, until the first tone starts.
        for (int i = 0; count(from, TONE_ON) == 0; i++)
        {
            assertTrue("no tone is played", i < 500);
            Thread.sleep(10);
        }
        press("Stop");
        waitFor(MainMenu.class);
        // Any tone that starts after this index would have started after Stop.
        int stopped = lines.size();
        Thread.sleep(2000);
        assertEquals(0, count(stopped, TONE_ON));
        // Lets the player thread end so that its lines do not mix with those of the next test.
        waitForPlayer();
    }

    @Test
    public void infoShowsCopyright() throws Exception
    {
        select(4);
        StringItem info = (StringItem) waitFor(InfoForm.class).get(0);
        assertTrue(info.getText().startsWith("(C) 2002 Acme Soft"));
        press("Wstecz");
        waitFor(MainMenu.class);
    }

    @Test
    public void gapsSeparateLettersAndWords() throws Exception
    {
        assertEquals(".|.", present(2, "ee", FLASH_ON, FLASH_OFF));
        assertEquals(". .", present(2, "E e", FLASH_ON, FLASH_OFF));
    }

    // sends the message in the given menu mode and reads it back in morse from the timing of the device
    static String present(int mode, String message, String on, String off) throws Exception
    {
        enter(message);
        int from = lines.size();
        select(mode);
        waitFor(PresentationForm.class);
        // The whole message is played out before Stop, so the recorded timing covers every signal.
        waitForPlayer();
        press("Stop");
        waitFor(MainMenu.class);

        String morse = "";
        long onTime = -1, offTime = -1;
        synchronized (lines)
        {
            for (int i = from; i < lines.size(); i++)
            {
                String line = lines.get(i);
                long time = times.get(i);
                // The off line is checked first because the flash off line also matches the on
                // prefix; an off line with no open on is skipped.
                if (line.equals(off) && onTime >= 0)
                {
                    morse += time - onTime < 400 ? "." : "-";
                    onTime = -1;
                    offTime = time;
                }
                else if (line.startsWith(on) && !line.equals(off))
                {
                    if (offTime >= 0)
                    {
                        // Example: off at 200 ms and on at 400 ms gives a gap of 200, under 500,
                        // so nothing is added inside a letter; a gap of 1000 adds |, and 3000 adds
                        // a space.
                        morse += time - offTime < 500 ? "" : time - offTime < 2400 ? "|" : " ";
                    }
                    onTime = time;
                }
            }
        }
        return morse;
    }

    static int count(int from, String prefix)
    {
        int count = 0;
        synchronized (lines)
        {
            for (int i = from; i < lines.size(); i++)
            {
                if (lines.get(i).startsWith(prefix))
                {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Waits up to 20 s on each live MorsePlayer thread; if there is none, it returns at once.
     */
    static void waitForPlayer() throws Exception
    {
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            if (thread instanceof MorsePlayer)
            {
                thread.join(20000);
            }
        }
    }

    static void enter(String message) throws Exception
    {
        // Item 0 opens the text entry, and Wstecz takes the entered text back to the menu.
        select(0);
        ((TextField) waitFor(TextEntryForm.class).get(0)).setString(message);
        press("Wstecz");
        waitFor(MainMenu.class);
    }

    static void select(int index) throws Exception
    {
        MainMenu menu = waitFor(MainMenu.class);
        menu.setSelectedIndex(index, true);
        // Calls the menu's own commandAction with the implicit select command, as choosing the
        // item would.
        menu.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, menu);
    }

    // presses the command with this label on the screen shown, as its soft key does
    static void press(String label) throws Exception
    {
        Displayable screen = Display.getDisplay(MorseMIDlet.instance).getCurrent();
        // Displayable has no public way to get its listener, so the declared method is opened by
        // reflection.
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        ((CommandListener) listener.invoke(screen)).commandAction(command(screen, label), screen);
    }

    static Command command(Displayable screen, String label) throws Exception
    {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector) commands.invoke(screen))
        {
            if (((Command) command).getLabel().equals(label))
            {
                return (Command) command;
            }
        }
        // The first command with an equal label is used; if no command matches, the test fails
        // here.
        throw new AssertionError("no command " + label + " on " + screen);
    }

    static <T> T waitFor(Class<T> type) throws Exception
    {
        // Polls for up to 500 times 10 ms, about 5 s; fail throws, so the return of null is never
        // reached.
        for (int i = 0; i < 500; i++)
        {
            Displayable screen = Display.getDisplay(MorseMIDlet.instance).getCurrent();
            if (type.isInstance(screen))
            {
                return type.cast(screen);
            }
            Thread.sleep(10);
        }
        fail(type.getName() + " is not shown");
        return null;
    }
}
