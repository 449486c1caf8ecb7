/*
 * With no consent stored, the splash screen shows a consent window at some point between 0.4 s and
 * 0.6 s. Agreeing stores consent and reaches the title within 0.5 s, while declining hides the
 * window and shows the same window again within 2 s.
 */
package com.evdetor.rocketpackinsanity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;

/** The splash asks for consent when none is stored. */
public class SplashConsentTest extends GameTestBase {

    /**
     * Reports no stored consent, so each test here starts on the splash with consent still to be
     * given.
     */
    @Override
    protected boolean consentStored() {
        return false;
    }

    private Window consentWindow() {
        // Takes the consent window to be the first child of the stage root, and the cast fails if
        // another actor comes first.
        return (Window) stage().getRoot().getChildren().first();
    }

    @Test
    public void agreeStoresConsentAndGoesToTitle() {
        Object splash = game.getScreen();
        seconds(0.4f);
        assertFalse(consentWindow().isVisible());
        seconds(0.2f);
        assertTrue(consentWindow().isVisible());
        clickStageButton("Yes, I Agree");
        assertTrue(PreferenceHandler.getConsent());
        seconds(0.5f);
        assertSame(game.getTitleScreen(), game.getScreen());
        assertFalse(splash == game.getScreen());
    }

    @Test
    public void declineClosesTheWindowAndAsksAgain() {
        Object splash = game.getScreen();
        seconds(0.6f);
        Window window = consentWindow();
        clickStageButton("Decline");
        assertFalse(window.isVisible());
        seconds(2);
        assertSame(splash, game.getScreen());
        assertFalse(PreferenceHandler.getConsent());
        assertTrue(window.isVisible());
        clickStageButton("Yes, I Agree");
        seconds(0.5f);
        assertSame(game.getTitleScreen(), game.getScreen());
    }
}
