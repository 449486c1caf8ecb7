package com.evdetor.rocketpackinsanity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Gathers keyboard, touch and accelerometer input into flags that the game polls each frame.
 */
public class InputHandler implements InputProcessor{

    static final int TOUCH_NOTHING = 0;
    static final int TOUCH_LEFT = 1;
    static final int TOUCH_RIGHT = 2;
    static final int TOUCH_FIRE = 3;

    //keep track of which part of the screen got each touch so long as it's still down
    private int[] pointers;

    private RocketPackInsanityGame game;

    private boolean left;
    private boolean right;
    private boolean fire;
    private boolean jump;
    private boolean action1;
    private boolean down, up;
    private boolean clicked;

    private boolean escape;

    //input from touching or clicking the screen
    private boolean click;
    private Vector2 clickPosition;

    //squared acceleration needed before a shake counts as an action
    private final static int ACCELERATION_THRESHOLD = 400;

    //pass game here so we can change screen when android back button is pressed for example
    public InputHandler(RocketPackInsanityGame game) {
        this.game = game;
        pointers = new int[10]; //up to ten simultaneous touches
        clickPosition = new Vector2(0,0);
    }


    @Override
    public boolean keyDown(int keycode) {

        // Key flags stay set while the key is held. keyUp clears them.
        if (keycode == Input.Keys.LEFT) left = true;
        if (keycode == Input.Keys.RIGHT) right = true;
        if (keycode == Input.Keys.UP) up = true;
        if (keycode == Input.Keys.DOWN) down = true;
        if (keycode == Input.Keys.X) fire = true;
        if (keycode == Keys.SPACE) jump = true;
        if (keycode == Keys.ENTER) action1 = true;
        if (keycode == Keys.ESCAPE) escape = true;

        //use android back button
        if (keycode == Keys.BACK) {
            // Back switches to the title screen immediately on press.
            game.setScreen(game.getTitleScreen());
        }

        //grab cursor
        if (keycode == Keys.F) {
            // F and M only capture or release the cursor. They set no game flag.
            Gdx.graphics.setTitle("Ninja Dungeon Cursor Cached");
            Gdx.input.setCursorCatched(true);
        }
        //release cursor
        if (keycode == Keys.M) {
            Gdx.graphics.setTitle("Ninja Dungeon");
            Gdx.input.setCursorCatched(false);
        }

        // Every key press is reported as handled.
        return true;

    }

    @Override
    public boolean keyUp(int keycode) {

        if (keycode == Input.Keys.LEFT) left = false;
        if (keycode == Input.Keys.RIGHT) right = false;
        if (keycode == Input.Keys.UP) up = false;
        if (keycode == Input.Keys.DOWN) down = false;
        if (keycode == Input.Keys.X) fire = false;
        if (keycode == Keys.SPACE) jump = false;
        if (keycode == Keys.ENTER) action1 = false;
        if (keycode == Keys.ESCAPE) escape = false;

        return true;

    }

    /*
    * Determine if any current touch is on the specified on screen control.
    * @param control The on screen control to check.
    * @return Is a touch on the screen control?
    */
    private boolean determineOnScreenTouch(int control) {

        boolean onScreen = false;

        for (int i = 0; i < pointers.length; i++) {
            // Any one pointer on the control is enough. The loop goes through all 10 slots.
            if (pointers[i] == control) onScreen = true;
        }

        return onScreen;

    }

    /*
    * Did we find one of the above pressed on screen?
    */
    private boolean determineLeftOnScreen() {

        return determineOnScreenTouch(TOUCH_LEFT);

    }

    /*
    * Did we find one of the above pressed on screen?
    */
    private boolean determineRightOnScreen() {

        return determineOnScreenTouch(TOUCH_RIGHT);

    }

    /*
    * Did we find one of the above pressed on screen?
    */
    private boolean determineFireOnScreen() {

        return determineOnScreenTouch(TOUCH_FIRE);

    }


    public boolean getLeft() {

        // Arrow key or any touch currently held on the left control.
        return left || determineLeftOnScreen();

    }

    public boolean getRight() {

        return right || determineRightOnScreen();

    }

    public boolean getFire() {

        return fire || determineFireOnScreen();

    }

    public boolean getJump() {

        return jump;

    }

    public boolean getUp() {

        return up;

    }

    public boolean getDown() {

        return down;

    }

    public boolean getEscape() {

        return escape;

    }

    public boolean getAction1() {

        // Also true while the device is being shaken, so a shake works like Enter.
        return action1 || activeShake();

    }

    public boolean getClick() {
        return click;
    }

    public boolean getClicked() {
        return clicked;
    }

    public Vector2 getClickPosition() {
        return clickPosition;
    }

    /*
    * Uses the x and y position when the user pushes the screen to determine if they pressed a screen control.
    * @param x The x position of the screen push.
    * @param y The y position of the screen push.
    * @return A vector representing the position of the touch in units.
    */
    private Vector2 handleTouch(int x, int y, int pointer, int button) {
        System.out.println("screenX " + x);
        // The unprojected point is returned for click handling. The control rectangles are tested
        // with raw screen x,y, because they are in screen pixels with 0,0 at top left.
        Vector3 unprojectedScreenTouch = game.getCam().unproject(new Vector3(x,y,0));
        System.out.println("unprojected x " + unprojectedScreenTouch.x + " y " + unprojectedScreenTouch.y);
        Vector2 position = new Vector2(unprojectedScreenTouch.x, unprojectedScreenTouch.y);

        //check for touches onto the screen control
        if (OnScreenControls.getTouchRectLeft().contains(x, y)) {
            pointers[pointer] = TOUCH_LEFT;
        }
        if (OnScreenControls.getTouchRectRight().contains(x, y)) {
            pointers[pointer] = TOUCH_RIGHT;
        }
        if (OnScreenControls.getTouchRectFire().contains(x, y)) {
            pointers[pointer] = TOUCH_FIRE;
        }

        return position;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {

        System.out.println("Pointer " + pointer);
        System.out.println("Screenx " + x + " Screen y " + y);


        //modifies the pointers array
        clickPosition = handleTouch(x,y, pointer, button);
        //so the pause screen can tell if it was clicked on, set to false again after something happens
        clicked = true;
        // click is cleared by update() every frame. clicked stays true until the finger lifts.
        click = true;

        return true;

    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        System.out.println("Pointer up " + pointer);

        //mark the touch as no longer controlling an on screen control
        pointers[pointer] = TOUCH_NOTHING;

        clicked = false;
        click = false;

        // Returning false leaves touchUp open to other processors.
        return false;

    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {

        // Dragging onto another control moves this pointer to it. Dragging off every control keeps
        // the last one held until touchUp.
        handleTouch(x,y, pointer, 1);

        return false;

    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(int i) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /*
    * Did the android device get shaken hard enough to activate an action?
    */
    private boolean activeShake() {

        float x = Gdx.input.getAccelerometerX();
        float y = Gdx.input.getAccelerometerY();
        float z = Gdx.input.getAccelerometerZ();

        // Compared squared, in m/s². Gravity alone gives about 9.8² ≈ 96, so the total must pass
        // √400 = 20 m/s² to count.
        return (x*x + y*y + z*z) > ACCELERATION_THRESHOLD;

    }

    /*
    * Reset all inputs that could cause duplicate triggers to be false.
    */
    public void update() {
        // Only these are one-shot. Held keys and touches stay set until released.
        click = false;
        escape = false;
    }

    /*
    * The only input that should be reset as a duplicate input. Meant for Level class.
    */
    public void resetEscape() {
        escape = false;
    }

}
