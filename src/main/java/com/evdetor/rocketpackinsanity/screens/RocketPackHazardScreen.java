/*
 * Abstract base for the game's libGDX screens, holding the shared game object, a timer and half
 * the visible world width. resize scales the shared camera to 400 world units high, with the width
 * following the window's aspect ratio, then rebuilds the on-screen control hit areas. show loads
 * assets and sends input to the game's input handler.
 */
package com.evdetor.rocketpackinsanity.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.OnScreenControls;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;

public abstract class RocketPackHazardScreen  implements Screen {
    protected int halfWidth;
    protected float timer;
    protected RocketPackInsanityGame game;

    public RocketPackHazardScreen(RocketPackInsanityGame game) {
        this.game = game;
        // 320 is half of a 640-unit-wide view and holds until the first resize replaces it.
        this.halfWidth = 320;
        this.timer = 0;
    }

    @Override
    public void resize(int width, int height) {
        // A minimised window can report a height of 0; the last view is then kept.
        if (height == 0) {
            return;
        }
        // Integer division truncates, e.g. 1920x1080 gives 768000 / 1080 = 711, so halfWidth is
        // 355.
        int finalWidth = (width * 400 / height);
        game.getCam().setToOrtho(true, finalWidth, 400);
        OnScreenControls.initCollisionRectangles(width, height);
        this.halfWidth = finalWidth / 2;
    }

    public RocketPackInsanityGame getGame() {
        return game;
    }

    @Override
    public void show() {
        AssetLoader.load();
        Gdx.input.setInputProcessor(game.getInputHandler());
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
    }


}
