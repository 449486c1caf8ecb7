package com.evdetor.rocketpackinsanity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;

/**
 * Draws the left, right and fire buttons. It also owns the static touch rectangles that
 * InputHandler tests against.
 */
public class OnScreenControls {

    private boolean left;
    private boolean right;
    private boolean fire;

    //for an efficient texture frame organisation
    private final int FRAME_LEFT_UP = 0;
    private final int FRAME_LEFT_DOWN = 1;
    private final int FRAME_RIGHT_UP = 2;
    private final int FRAME_RIGHT_DOWN = 3;
    private final int FRAME_FIRE_UP = 4;
    private final int FRAME_FIRE_DOWN = 5;

    //where the on screen controls are located on the screen (in screen pixels)
    private static Rectangle touchRectLeft;
    private static Rectangle touchRectRight;
    private static Rectangle touchRectFire;

    //draw the controls to screen
    private TextureRegion[] textures;
    private Vector2 center = new Vector2();
    private Vector3 unprojectedCenter = new Vector3();

    //are the on screen controls needed at all?
    protected boolean display;

    /*
    * Display the controls if either of the flags is set.
    * @param isMobilePlatform Is the user on a mobile platform?
    * @param fireAssigned Does the level have fire keys assigned?
    */
    public OnScreenControls(boolean isMobilePlatform, boolean fireAssigned) {
        // Frames are loaded even when display is false, so AssetLoader.load() must have run first.
        display = isMobilePlatform || fireAssigned;
        textures = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("CONTROLS"), 32, 32);
    }

    /*
    * Define the rectangles the controls exist in so that other classes (inputhandler) can check if it was pressed.
    * All coordinates are in screen coordinates, with 0,0 at top left of screen.
    */
    public static void initCollisionRectangles(int screenWidth, int screenHeight) {

        //make three rectangles
        touchRectLeft = new Rectangle(0, 0.7f*screenHeight, 0.15f*screenWidth, 0.3f*screenHeight);
        touchRectRight = new Rectangle(0.15f*screenWidth, 0.7f*screenHeight, 0.15f*screenWidth, 0.3f*screenHeight);
        touchRectFire = new Rectangle(0.8f*screenWidth, 0.7f*screenHeight, 0.2f*screenWidth, 0.3f*screenHeight);

    }

    /*
    * Set the state of the directional controls.
    * @param left Is left being held down?
    * @param right Is right being held down?
    */
    public void setDirections(boolean left, boolean right) {
        this.left = left;
        this.right = right;
    }

    /*
    * Set the state of the fire control.
    * @param fire Is fire being held down?
    */
    public void setFire(boolean fire) {
        this.fire = fire;
    }

    /*
    * Draw the controls, centred on their touch rectangles.
    * @param sb The sprite batch to draw the image with.
    * @param cam The camera used to unproject the screen positions.
    */
    public void render(SpriteBatch sb, GameCamera cam) {

        if (display) {

            cam.getCamOffsetX();
            cam.getCamOffsetY();

            //draw the left button
            int frame = left ? FRAME_LEFT_DOWN : FRAME_LEFT_UP;
            // getCenter writes into the passed vector and returns it.
            center = touchRectLeft.getCenter(center);
            unprojectedCenter = cam.unproject(new Vector3(center.x,center.y, 0));
            // Subtracting 16 centres a 32x32 frame on the unprojected point.
            sb.draw(textures[frame], (unprojectedCenter.x - 16), (unprojectedCenter.y - 16));

            //draw the right button
            frame = right ? FRAME_RIGHT_DOWN : FRAME_RIGHT_UP;
            center = touchRectRight.getCenter(center);
            unprojectedCenter = cam.unproject(new Vector3(center.x,center.y, 0));
            sb.draw(textures[frame], (unprojectedCenter.x - 16), (unprojectedCenter.y - 16));

            //draw the fire button
            frame = fire ? FRAME_FIRE_DOWN : FRAME_FIRE_UP;
            center = touchRectFire.getCenter(center);
            unprojectedCenter = cam.unproject(new Vector3(center.x,center.y, 0));
            sb.draw(textures[frame], (unprojectedCenter.x - 16), (unprojectedCenter.y - 16));

        }

    }

    //getters here because inputhandler uses the rectangles

    public static Rectangle getTouchRectLeft() {
        return touchRectLeft;
    }

    public static Rectangle getTouchRectRight() {
        return touchRectRight;
    }

    public static Rectangle getTouchRectFire() {
        return touchRectFire;
    }
}
