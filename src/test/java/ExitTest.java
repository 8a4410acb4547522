import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Koniec, in a JVM of its own: the midlet does not run after it.
 */
public class ExitTest
{
    @Test
    public void koniecEndsTheMidlet() throws Exception
    {
        // No @BeforeClass runs in this class, so start is called here to launch the emulator and
        // wait for the menu.
        MorseMIDletTest.start();
        assertSame(MorseMIDlet.instance, MIDletBridge.getCurrentMIDlet());
        MorseMIDletTest.press("Koniec");
        // the emulator runs its launcher once the midlet is destroyed
        assertNotSame(MorseMIDlet.instance, MIDletBridge.getCurrentMIDlet());
    }
}
