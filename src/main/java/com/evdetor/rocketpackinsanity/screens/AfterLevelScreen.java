/*
 * Shows the results after a level ends: a win or fail banner, three stat rows, buttons for what to
 * do next, queued notifications and confetti. setLevelProgress must be called before show, because
 * show reads the finished run from it. show compares the run with the saved records in
 * PreferenceHandler, writes any new records back and queues a notification for each one. The flags
 * beatLevel, beatTime and collectedAllEggs start from the saved records, are raised by new ones,
 * and then pick the stat texts and icons. Each frame, render draws first and update then advances
 * the elements and acts on clicks and escape.
 */
package com.evdetor.rocketpackinsanity.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.InputHandler;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.afterLevel.Confetti;
import com.evdetor.rocketpackinsanity.afterLevel.Notification;
import com.evdetor.rocketpackinsanity.afterLevel.StatDisplay;
import com.evdetor.rocketpackinsanity.music.MusicPlayer;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;
import com.evdetor.rocketpackinsanity.world.LevelProgress;
import com.evdetor.ui.UiBanner;
import com.evdetor.ui.UiButton;
import com.evdetor.ui.UiElement;
import com.evdetor.ui.UiFactory;
import com.evdetor.utils.Clock;

public class AfterLevelScreen extends RocketPackHazardScreen {
	/**
	 * Eggs needed per level; a saved or collected count at or above this counts as all eggs.
	 */
	private static final int MAX_EGGS = 3;
	
	private LevelProgress levelProgress;
	
	private UiBanner banner;

	/**
	 * Filled by generateButtons. The four fields below point into this array, and a label that was
	 * not generated leaves its field null, which update checks before hit-testing.
	 */
	private Array<UiButton> buttons;
	private UiButton buttonLevelSelect;
	private UiButton buttonAgain;
	private UiButton buttonNext;
	private UiButton buttonCredits;

	private boolean allLevelsComplete;
	/**
	 * Set only when the last level is won while the saved all-complete flag was still false, so
	 * the screen offers nothing but the Credits button.
	 */
	private boolean allLevelsCompleteFirstTime = false;
	
	private boolean beatLevel = false;
	private boolean beatTime = false;
	private boolean collectedAllEggs = false;

	private StatDisplay statTeleport;
	private StatDisplay statTime;
	private StatDisplay statEggs;
	
	/**
	 * Notifications are shown one at a time: only the first is updated and drawn, and it is
	 * removed once it is no longer alive, which brings up the next.
	 */
	private Array<Notification> notifications;
	private Array<Confetti> confettis;

	private InputHandler inputHandler;
	private SpriteBatch batch;
	private GameCamera cam;

	public AfterLevelScreen(RocketPackInsanityGame game) {
		super(game);
		this.inputHandler = game.getInputHandler();
		this.batch = game.getBatch();
		this.cam = game.getCam();
	}

	/**
	 * Lays the labels out in one row at y 64, each button one texture width plus 2 after the last,
	 * with the row starting half its span left of 0. E.g. three labels and a 100 wide texture give
	 * distance 102, offset -153 and x values -153, -51 and 51. The tween value is 2 + i /
	 * labels.length, so it rises along the row. The fields are cleared first so buttons from an
	 * earlier show are not left behind.
	 */
	private Array<UiButton> generateButtons(String[] labels) {
		buttonAgain = null;
		buttonNext = null;
		buttonCredits = null;
		buttonLevelSelect = null;

		TextureRegion buttonTexture = AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("BUTTON"));

		float buttonDistance = buttonTexture.getRegionWidth() + 2;
		float buttonXOffset = -(labels.length * buttonDistance / 2);
		Array<UiButton> buttonArray = new Array<UiButton>();

		for (int i = 0; i < labels.length; i++) {
			UiButton button = UiFactory.makeButton((i * buttonDistance) + buttonXOffset, 64, labels[i], buttonTexture,
					2f + i * (1f / labels.length), UiElement.TWEEN_BOTTOM);
			buttonArray.add(button);
			if (labels[i] == "Again") {
				buttonAgain = button;
			}
			if (labels[i] == "Next") {
				buttonNext = button;
			}
			if (labels[i] == "Credits") {
				buttonCredits = button;
			}
			if (labels[i] == "Levels") {
				buttonLevelSelect = button;
			}
		}

		return buttonArray;
	}

	@Override
	public void show() {
		super.show();
		
		game.hideCursor(false);
		game.showBanner(true);
		
		game.getMusicPlayer().play(MusicPlayer.PATH_LOSS);

		batch.setProjectionMatrix(cam.combined);
		
		String title;
		int titleSide;
		
		// A win banner tweens in from the left side and a fail banner from the right.
		if (levelProgress.isWin()) {
			title = "WIN-BANNER";
			titleSide = UiElement.TWEEN_LEFT;
		} else {
			title = "FAIL-BANNER";
			titleSide = UiElement.TWEEN_RIGHT;
		}
		banner = UiFactory.makeBanner(0, -150, 
				AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get(title)), 
				1f, titleSide);
		
		buttons = new Array<UiButton>();
		confettis = new Array<Confetti>();
		notifications = new Array<Notification>();
		
		// These read the saved records before this run updates them, so the flags also reflect
		// earlier runs.
		beatLevel = PreferenceHandler.isCompleteLevel(levelProgress.getLevel());
		beatTime = PreferenceHandler.isTimeLevel(levelProgress.getLevel());
		collectedAllEggs = PreferenceHandler.getEggsLevel(levelProgress.getLevel()) >= MAX_EGGS;

		allLevelsComplete = PreferenceHandler.getLevelsComplete();
		allLevelsCompleteFirstTime = false;
		
		if (levelProgress.isWin()) {
			// Each check below both queues a notification and saves the new record, so a
			// notification appears only the first time that record is reached.
			if (!PreferenceHandler.isCompleteLevel(levelProgress.getLevel())) {
				Notification notification = new Notification(this, Notification.CODE_WON);
				notifications.add(notification);
				beatLevel = true;
				PreferenceHandler.completeLevel(levelProgress.getLevel());
			} 
			// The egg count is saved only when this run beats the saved count, and the all-eggs
			// notification needs that better count to reach MAX_EGGS: saved 1 and collected 3
			// notifies, while saved 3 and collected 3 does not.
			if (levelProgress.getCollectedEggs() > PreferenceHandler.getEggsLevel(levelProgress.getLevel())) {
				if (levelProgress.getCollectedEggs() >= MAX_EGGS) {
					Notification notification = new Notification(this, Notification.CODE_ALL_EGGS);
					notifications.add(notification);
					collectedAllEggs = true;
				}
				PreferenceHandler.setEggsLevel(levelProgress.getLevel(), levelProgress.getCollectedEggs());
			}
			// The target time is the level's fixed limit from LevelProgress, kept apart from the
			// personal best checked next.
			if (levelProgress.getTimer() < LevelProgress.getTime(levelProgress.getLevel()) && !PreferenceHandler.isTimeLevel(levelProgress.getLevel())) {
				Notification notification = new Notification(this, Notification.CODE_TIME);
				notifications.add(notification);
				beatTime = true;
				PreferenceHandler.timeLevel(levelProgress.getLevel());
			}
			// A stored best of 0 means there is no best yet; a positive timer can't be below it,
			// so the else branch stores the first time without a notification.
			if (levelProgress.getTimer() < PreferenceHandler.bestTime(levelProgress.getLevel())) {
				Notification notification = new Notification(this, Notification.CODE_NEW_BEST_TIME);
				notifications.add(notification);
				PreferenceHandler.setBestTime(levelProgress.getLevel(), levelProgress.getTimer());
			} else if (PreferenceHandler.bestTime(levelProgress.getLevel()) == 0) {
				PreferenceHandler.setBestTime(levelProgress.getLevel(), levelProgress.getTimer());
			}

			// Winning level index 9 or higher marks the whole game as complete.
			if (levelProgress.getLevel() >= 9) {
				if (!allLevelsComplete) {
					allLevelsCompleteFirstTime = true;
				}
				PreferenceHandler.setLevelsComplete(true);
				allLevelsComplete = true;
			}
		}
		
		// Only Credits on the first full completion; Levels, Again and Credits after that; Levels,
		// Again and Next after a win below level 9; otherwise Levels and Again.
		if (allLevelsComplete) {
			if (allLevelsCompleteFirstTime) {
				buttons = generateButtons(new String[] { "Credits" });
			} else {
				buttons = generateButtons(new String[] { "Levels", "Again", "Credits" });
			}
		} else if (levelProgress.isWin() && LevelProgress.getCurrentLevel() < 9) {
			buttons = generateButtons(new String[] { "Levels", "Again", "Next" });
		} else {
			buttons = generateButtons(new String[] { "Levels", "Again" });
		}
		
		String statEggText, statTimeText, statTeleportText;
		int statEggIcon, statTimeIcon, statTeleportIcon;
		String summaryText;

		// Icon indexes pick tiles from the diced icon sheet: 0 to 2 when a goal is met and 4 to 6
		// when it is not.
		if (collectedAllEggs) {
			statEggText = "All eggs collected!";
			statEggIcon = 2;
		} else {
			statEggText = "Collect all eggs!";
			statEggIcon = 6;
		}

		statTimeText = "Beat the target time "+Clock.updateDigits(LevelProgress.getTime(levelProgress.getLevel()));
		if (beatTime) {
			statTimeText = "target "+Clock.updateDigits(LevelProgress.getTime(levelProgress.getLevel()))+ " smashed!";
			statTimeIcon = 1;
		} else {
			statTimeIcon = 5;
		}

		if (beatLevel) {
			statTeleportText = "You teleported!";
			statTeleportIcon = 0;
		} else {
			statTeleportText = "Get to the teleport!";
			statTeleportIcon = 4;
		}
		if (levelProgress.isWin()) {
			summaryText = "Level complete";
		} else{
			summaryText = "Level Failed";
		}
		
		// The sheet is cut into 32 by 32 tiles, and the three rows are stacked at y -114, -47 and
		// 20.
		TextureRegion[] notificationTileSet = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("NOTIFICATION-ICONS"), 32,32);
		statTeleport = new StatDisplay(0, -114, summaryText, statTeleportText, notificationTileSet[statTeleportIcon], 1);
		statTime = new StatDisplay(0, -47, "Time: "+Clock.updateDigits(levelProgress.getTimer()), statTimeText, notificationTileSet[statTimeIcon], 2);
		statEggs = new StatDisplay(0, 20, "eggs "+levelProgress.getCollectedEggs() + "/"+MAX_EGGS, statEggText, notificationTileSet[statEggIcon], 3);
	}
	
	/**
	 * Adds 50 pieces at offsets nextInt(100) - 50 and nextInt(100) - 100. It needs show to have
	 * run, since the confetti list is created there.
	 */
	public void spawnConfetti() {
		for (int i = 0; i < 50; i++) {
			confettis.add(new Confetti(RocketPackInsanityGame.nextInt(100) - 50, RocketPackInsanityGame.nextInt(100) - 100));
		}
	}

	public void setLevelProgress(LevelProgress levelProgress) {
		this.levelProgress = levelProgress;
	}

	private void update(float delta) {
		banner.update(delta);

		for (UiButton button : buttons) {
			button.update(delta);
		}
		
		statEggs.update(delta);
		statTime.update(delta);
		statTeleport.update(delta);

		if (inputHandler.getClick()) {
			// Each matching button switches screen; Next first raises the static current level by
			// one, so the game screen opens on the following level.
			if (buttonAgain != null && buttonAgain.checkClick(inputHandler.getClickPosition())) {
				game.setScreen(game.getGameScreen());
			}
			if (buttonLevelSelect != null && buttonLevelSelect.checkClick(inputHandler.getClickPosition())) {
				game.setScreen(game.getLevelSelectScreen());
			}
			if (buttonCredits != null && buttonCredits.checkClick(inputHandler.getClickPosition())) {
				game.setScreen(game.getCreditsScreen());
			}
			if (buttonNext != null && buttonNext.checkClick(inputHandler.getClickPosition())) {
				LevelProgress.setCurrentLevel(LevelProgress.getCurrentLevel() + 1);
				game.setScreen(game.getGameScreen());
			}
		}

		if (inputHandler.getEscape()) {
			inputHandler.resetEscape();
			game.setScreen(game.getTitleScreen());
		}
		
		if (notifications.size > 0) {
			Notification notification = notifications.first();
			notification.update(delta);
			if (notification.isAlive() == false) {
				notifications.removeValue(notification, false);
			}
		}
		
		for (Confetti confetti: confettis) {
			confetti.update(delta);
		}

		inputHandler.update();
	}

	/**
	 * Draws in layer order: banner, stats, buttons, then the current notification and confetti on
	 * top, all in one batch with the camera reset to zero.
	 */
	private void renderContent() {
		Gdx.gl.glClearColor(0.1f, 0f, 0.1f, 1);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		cam.zero();

		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		
		banner.render(batch);
		
		statTeleport.render(batch);
		statTime.render(batch);
		statEggs.render(batch);

		for (UiButton button : buttons) {
			button.render(batch);
		}
		
		if (notifications.size > 0) {
			Notification notification = notifications.first();
			notification.render(batch);
		}
		
		for (Confetti confetti: confettis) {
			confetti.render(batch);
		}

		batch.end();
	}

	@Override
	public void render(float delta) {
		// Drawing comes before updating, so a screen switch made in update takes effect only after
		// this frame is drawn.
		renderContent();
		update(delta);
	}

	@Override
	public void hide() {
	}

}
