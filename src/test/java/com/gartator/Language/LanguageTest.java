/*
 * Sets the app language through LanguageManager, opens AtvHelp and reads the locale from its
 * resource configuration. After each test, the language goes back to auto and the JVM default
 * locale is restored.
 */
package com.gartator.Language;

import static org.junit.Assert.assertEquals;

import com.example.customview.Activity.AtvHelp;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chosen app language applies to every module screen; an unknown code follows the system. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Captured when each test instance is constructed, before the test changes it.
     */
    private final Locale systemLocale = Locale.getDefault();

    @After
    public void backToAuto() {
        LanguageManager.setCurrentLanguage("auto");
        Locale.setDefault(systemLocale);
    }

    @Test
    public void chosenLanguageAppliesToScreens() {
        LanguageManager.setCurrentLanguage("fr_rFR");
        AtvHelp screen = Robolectric.buildActivity(AtvHelp.class).setup().get();
        // The code "fr_rFR" becomes language fr with region FR.
        assertEquals(new Locale("fr", "FR"), screen.getResources().getConfiguration().locale);
    }

    @Test
    public void unknownCodeFollowsTheSystem() {
        // A German default makes falling back to the system locale distinguishable from the host's
        // own locale.
        Locale.setDefault(Locale.GERMANY);
        LanguageManager.setCurrentLanguage("fr-FR");   // not a constant name
        AtvHelp screen = Robolectric.buildActivity(AtvHelp.class).setup().get();
        assertEquals(Locale.GERMANY, screen.getResources().getConfiguration().locale);
    }
}
