/*
 * Application entry point and holder of state shared by every screen: timing constants, the
 * current message text, the character-to-Morse table and a static reference to the running MIDlet.
 * The constructor fills the table before the platform calls startApp, which shows a newly built
 * main menu. Other classes read these statics directly, so the constructor must run before any
 * screen is created; exit tears the application down through destroyApp and notifyDestroyed.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Main class of the application
 */
public class MorseMIDlet extends MIDlet
{
     // dot, dash and gap durations in miliseconds
     static int dotDuration = 200;
     /**
      * Derived once when the class is initialised: with a 200 ms dot, a dash and a letter gap are
      * 600 ms and a word gap is 1400 ms; assigning dotDuration later leaves these three unchanged.
      */
     static int dashDuration = dotDuration*3;
     static int letterGap = dotDuration*3;
     static int wordGap = dotDuration*7;
     
     /**
      * Set by the constructor and passed to Display.getDisplay by every screen when switching
      * views.
      */
     static MorseMIDlet instance;  // public shortcut to this instance of midlet
     /**
      * Written by the text entry form on BACK and checked by the main menu before playback; an
      * empty string blocks the three playback items.
      */
     static  String message = ""; // public message text
     /**
      * Keys are single-character strings: upper-case letters, digits, punctuation and a space.
      * Hashtable compares keys with equals, so the new String wrappers do not affect lookups.
      */
     static Hashtable  morseTable = new Hashtable();   // morse codes for alphanumeric

     public MorseMIDlet()
     {
          instance=this; // set main class instance
          // fill up the hashtable with morse codes for alphanumerics and punctuation
          morseTable.put(new String("A"), new String(".-"));
          morseTable.put(new String("B"), new String("-..."));
          morseTable.put(new String("C"), new String("-.-."));
          morseTable.put(new String("D"), new String("-.."));
          morseTable.put(new String("E"), new String("."));
          morseTable.put(new String("F"), new String("..-."));
          morseTable.put(new String("G"), new String("--."));
          morseTable.put(new String("H"), new String("...."));
          morseTable.put(new String("I"), new String(".."));
          morseTable.put(new String("J"), new String(".---"));
          morseTable.put(new String("K"), new String("-.-"));
          morseTable.put(new String("L"), new String(".-.."));
          morseTable.put(new String("M"), new String("--"));
          morseTable.put(new String("N"), new String("-."));
          morseTable.put(new String("O"), new String("---"));
          morseTable.put(new String("P"), new String(".--."));
          morseTable.put(new String("Q"), new String("--.-"));
          morseTable.put(new String("R"), new String(".-."));
          morseTable.put(new String("S"), new String("..."));
          morseTable.put(new String("T"), new String("-"));
          morseTable.put(new String("U"), new String("..-"));
          morseTable.put(new String("V"), new String("...-"));
          morseTable.put(new String("W"), new String(".--"));
          morseTable.put(new String("X"), new String("-..-"));
          morseTable.put(new String("Y"), new String("-.--"));
          morseTable.put(new String("Z"), new String("--.."));
          morseTable.put(new String("1"), new String(".----"));
          morseTable.put(new String("2"), new String("..---"));
          morseTable.put(new String("3"), new String("...--"));
          morseTable.put(new String("4"), new String("....-"));
          morseTable.put(new String("5"), new String("....."));
          morseTable.put(new String("6"), new String("-...."));
          morseTable.put(new String("7"), new String("--..."));
          morseTable.put(new String("8"), new String("---.."));
          morseTable.put(new String("9"), new String("----."));
          morseTable.put(new String("0"), new String("-----"));
          morseTable.put(new String(":"), new String("---..."));
          morseTable.put(new String(";"), new String("-.-.-."));
          morseTable.put(new String("="), new String("-...-"));
          morseTable.put(new String("?"), new String("..--.."));
          morseTable.put(new String("!"), new String("--..--"));
          morseTable.put(new String("\""), new String(".-..-."));
          morseTable.put(new String("'"), new String(".----."));
          morseTable.put(new String("("), new String("-.--.-"));
          morseTable.put(new String(")"), new String("-.--.-"));
          morseTable.put(new String("+"), new String(".-.-."));
          morseTable.put(new String("-"), new String("-....-"));
          morseTable.put(new String(","), new String("--..--"));
          morseTable.put(new String("."), new String("......"));
          morseTable.put(new String("/"), new String("-..-."));
          // A space maps to itself, and MorsePlayer reads a space in its text as a word gap.
          morseTable.put(new String(" "), new String(" "));

          message = ""; // empty initial message text
     }

     // start up and display the main menu
     public void startApp()
     {
          Display.getDisplay(this).setCurrent(new MainMenu());
     }

     public void pauseApp()
     {
     }

     public void destroyApp(boolean unconditional)
     {
     }

     // quit the midlet
     void exit()
     {
          destroyApp(false);
          // destroyApp is called first because the platform does not call it after
          // notifyDestroyed, which tells the platform the MIDlet is now destroyed.
          notifyDestroyed();
     }
}
