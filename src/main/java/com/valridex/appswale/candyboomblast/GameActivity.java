/*
 * Owns all game state as package fields, which GameRenderer reads and changes directly while it
 * draws and handles touches. onCreate fills the grid and every pool, loads the sprites and only
 * then attaches the renderer, because the GL thread uploads Sprite.all once its surface exists.
 * restartLevel rebuilds a level from LevelLayouts. The remaining methods pass requests through to
 * the games client, the interstitial ad, the banner handlers and billing.
 */
package com.valridex.appswale.candyboomblast;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import ads.InterstitialAd;
import gameservices.GamesClient;

/**
 * Starts the game: holds its state and sprites, runs GameRenderer on a GL view, hands that view's
 * touches to it, and joins the game service, the ads and billing.
 */
public class GameActivity extends Activity implements View.OnTouchListener {
	/**
	 * Static handles that point at the newest instance; the banner handlers, for one, reach the
	 * views through activity.
	 */
	static GameActivity activity;
	static GameActivity mainActivity;
	static Context context;

	GameRenderer renderer;
	GLSurfaceView glView;
	View primaryView;
	View secondaryView;
	PrimaryVisibilityHandler primaryHandler;
	SecondaryVisibilityHandler secondaryHandler;
	PaymentHelper paymentHelper;
	GamesClient gamesClient = new GamesClient();
	InterstitialAd interstitial = new InterstitialAd();
	GameState gameState = new GameState();
	boolean adsFree;

	int level;
	/**
	 * Starts at 1 so only the first level is open; the tests expect 2 once level 0 is completed.
	 */
	int unlockedLevels = 1;
	int levelPage;
	/**
	 * One slot per layout, so its length follows LevelLayouts.
	 */
	int[] levelScores = new int[LevelLayouts.layouts.length];
	boolean[] achievementsUnlocked = new boolean[6];
	int playCount;
	int score;
	int highScore;
	int totalBlasted;
	int bubblesPopped;
	int bubbleGoal;
	int shotsLeft;
	int stars;
	int extraLives;
	/**
	 * Reset to 1 by restartLevel; the tri-shot test expects 3 after a type 4 cell is hit, one per
	 * pooled bullet.
	 */
	int activeBullets = 1;
	int pressedButton;
	int direction;
	int shotFrame;
	float goalSlide;
	boolean hasShot;
	boolean aiming;

	/**
	 * Seven rows by 17 columns, indexed [row][column] like the seven 17-character layout strings;
	 * row 0 is the top, as GameHarness.hit places it highest.
	 */
	Cell[][] grid = new Cell[7][17];
	/**
	 * Fixed pools reused for the whole session; restartLevel parks their entries instead of
	 * replacing them.
	 */
	Bullet[] bullets = new Bullet[3];
	Item[] crossBullets = new Item[8];
	Item[] itemSquares = new Item[4];
	Item[] bubblePops = new Item[12];
	Item[] explosions = new Item[4];

	Sprite splashSprite, menuBackground, titleLogo, logoButton, barFrame, barFill, panelOverlay, helpScreen, aboutScreen;
	Sprite optionsButton, playButton, leaderboardButton, achievementsButton, helpButton, aboutButton;
	Sprite facebookButton, websiteButton, homeButton, backButton, restartButton, levelsButton, pauseButton;
	Sprite resumeButton, gameOverButton, nextButton, levelButton, lockSprite, arrowSprite, goalBanner, goalButton;
	Sprite pausedTitle, gameOverTitle, levelCompleteTitle, gameCompleteTitle, scorePanel;
	Sprite poppedLabel, goalLabel, scoreLabel, shotsLabel, hintSprite;
	Sprite bulletSprite, fireBulletSprite, crossBulletSprite, spongeHitSprite;
	Sprite[] backgrounds, digitSprites, soundButtons, pageDots, starSprites, cannonSprites, flashFrames, smokeFrames;
	Sprite[] popFrames, explosionFrames, bubbleSprites, cellSprites;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		mainActivity = this;
		context = this;
		// Screen 0 is the splash; the menu test expects the main menu, screen 2, after 62 frames.
		SoundManager.screen = 0;
		setContentView(R.layout.game);
		primaryView = findViewById(R.id.primary_banner);
		secondaryView = findViewById(R.id.secondary_banner);
		primaryHandler = new PrimaryVisibilityHandler(this);
		secondaryHandler = new SecondaryVisibilityHandler(this);

		// Filled before the renderer is made, so every slot already holds an object when the first
		// frame runs.
		for (int i = 0; i < grid.length; i++)
			for (int j = 0; j < grid[i].length; j++)
				grid[i][j] = new Cell();
		for (int i = 0; i < bullets.length; i++)
			bullets[i] = new Bullet();
		for (Item[] items : new Item[][] { crossBullets, itemSquares, bubblePops, explosions })
			for (int i = 0; i < items.length; i++)
				items[i] = new Item();
		// Must come before setRenderer: loadSprites clears and refills Sprite.all, and the GL
		// thread loads each entry when its surface is created.
		loadSprites();

		renderer = new GameRenderer(this);
		glView = findViewById(R.id.gl_view);
		glView.setRenderer(renderer);
		glView.setOnTouchListener(this);

		paymentHelper = new PaymentHelper();
		paymentHelper.startSetup();
	}

	void loadSprites() {
		// Cleared first because the list is static: a recreated activity would otherwise leave its
		// predecessor's sprites for Screen to load as well.
		Sprite.all.clear();
		splashSprite = sprite(R.drawable.bg_splash);
		menuBackground = sprite(R.drawable.bg_menu);
		backgrounds = sprites(R.drawable.bg_level0, R.drawable.bg_level1, R.drawable.bg_level2);
		titleLogo = sprite(R.drawable.title_logo);
		logoButton = sprite(R.drawable.btn_logo);
		barFrame = sprite(R.drawable.bar_frame);
		barFill = sprite(R.drawable.bar_fill);
		panelOverlay = sprite(R.drawable.panel_overlay);
		helpScreen = sprite(R.drawable.screen_help);
		aboutScreen = sprite(R.drawable.screen_about);
		optionsButton = sprite(R.drawable.btn_options);
		playButton = sprite(R.drawable.btn_play);
		leaderboardButton = sprite(R.drawable.btn_leaderboard);
		achievementsButton = sprite(R.drawable.btn_achievements);
		helpButton = sprite(R.drawable.btn_help);
		aboutButton = sprite(R.drawable.btn_about);
		soundButtons = sprites(R.drawable.btn_sound_off, R.drawable.btn_sound_on);
		facebookButton = sprite(R.drawable.btn_facebook);
		websiteButton = sprite(R.drawable.btn_website);
		homeButton = sprite(R.drawable.btn_home);
		backButton = sprite(R.drawable.btn_back);
		restartButton = sprite(R.drawable.btn_restart);
		levelsButton = sprite(R.drawable.btn_levels);
		pauseButton = sprite(R.drawable.btn_pause);
		resumeButton = sprite(R.drawable.btn_resume);
		gameOverButton = sprite(R.drawable.btn_gameover);
		nextButton = sprite(R.drawable.btn_next);
		levelButton = sprite(R.drawable.btn_level);
		lockSprite = sprite(R.drawable.lock);
		arrowSprite = sprite(R.drawable.arrow);
		pageDots = sprites(R.drawable.dot_on, R.drawable.dot_off);
		goalBanner = sprite(R.drawable.goal_banner);
		goalButton = sprite(R.drawable.goal_button);
		pausedTitle = sprite(R.drawable.title_paused);
		gameOverTitle = sprite(R.drawable.title_gameover);
		levelCompleteTitle = sprite(R.drawable.title_level_complete);
		gameCompleteTitle = sprite(R.drawable.title_game_complete);
		scorePanel = sprite(R.drawable.score_panel);
		starSprites = sprites(R.drawable.star_empty, R.drawable.star_full);
		poppedLabel = sprite(R.drawable.label_popped);
		goalLabel = sprite(R.drawable.label_goal);
		scoreLabel = sprite(R.drawable.label_score);
		shotsLabel = sprite(R.drawable.label_shots);
		hintSprite = sprite(R.drawable.hint);
		digitSprites = sprites(R.drawable.digit_0, R.drawable.digit_1, R.drawable.digit_2, R.drawable.digit_3,
				R.drawable.digit_4, R.drawable.digit_5, R.drawable.digit_6, R.drawable.digit_7, R.drawable.digit_8,
				R.drawable.digit_9);
		cannonSprites = sprites(R.drawable.cannon_barrel, R.drawable.cannon_base, R.drawable.cannon_wheel);
		flashFrames = sprites(R.drawable.flash_0, R.drawable.flash_1, R.drawable.flash_2);
		smokeFrames = sprites(R.drawable.smoke_0, R.drawable.smoke_1, R.drawable.smoke_2);
		bulletSprite = sprite(R.drawable.bullet);
		fireBulletSprite = sprite(R.drawable.bullet_fire);
		crossBulletSprite = sprite(R.drawable.cross_bullet);
		popFrames = sprites(R.drawable.pop_0, R.drawable.pop_1, R.drawable.pop_2, R.drawable.pop_3);
		explosionFrames = sprites(R.drawable.explosion_0, R.drawable.explosion_1, R.drawable.explosion_2,
				R.drawable.explosion_3);
		// A bubble cell's state indexes these five colours.
		bubbleSprites = sprites(R.drawable.bubble_red, R.drawable.bubble_blue, R.drawable.bubble_green,
				R.drawable.bubble_yellow, R.drawable.bubble_purple);
		// Index type - 1: the bubble's base, then types 2 to 12.
		cellSprites = sprites(R.drawable.cell_base, R.drawable.cell_cross, R.drawable.cell_metal,
				R.drawable.cell_trishot, R.drawable.cell_soft, R.drawable.cell_sponge, R.drawable.cell_frost,
				R.drawable.cell_life, R.drawable.cell_fire, R.drawable.cell_bomb, R.drawable.cell_block,
				R.drawable.cell_ice);
		spongeHitSprite = sprite(R.drawable.sponge_hit);
	}

	/**
	 * Each call reads the resource's pixel size and adds the new sprite to Sprite.all.
	 */
	Sprite sprite(int resId) {
		return new Sprite(getResources(), resId);
	}

	Sprite[] sprites(int... resIds) {
		Sprite[] sprites = new Sprite[resIds.length];
		for (int i = 0; i < resIds.length; i++)
			sprites[i] = sprite(resIds[i]);
		return sprites;
	}

	/** Lays out the current level afresh and counts the play. */
	void restartLevel() {
		// Needs 0 <= level < LevelLayouts.layouts.length, which the tests fix at 54.
		String[] layout = LevelLayouts.layouts[level];
		for (int i = 0; i < grid.length; i++)
			for (int j = 0; j < grid[i].length; j++) {
				// One hex digit per column: '0' gives 0 and 'b' gives 11; a character that is not
				// a hex digit gives -1.
				grid[i][j].type = Character.digit(layout[i].charAt(j), 16);
				// Every cell gets a random colour in 0..4, one per bubble sprite; only cell types
				// that read state use it.
				grid[i][j].state = SoundManager.random.nextInt(bubbleSprites.length);
			}
		// Shots and goal come from arrays indexed in step with the layouts.
		shotsLeft = LevelLayouts.shots[level];
		bubbleGoal = LevelLayouts.goals[level];
		bubblesPopped = 0;
		score = 0;
		stars = 3;
		activeBullets = 1;
		// Clears a fire shot left pending from the last attempt.
		SoundManager.shotMode = 0;
		// Parks every bullet and moving item at -100 with no speed, so nothing from the last
		// attempt stays in flight.
		for (Bullet bullet : bullets)
			bullet.launch(-100, -100, 0, 0);
		for (Item item : crossBullets)
			item.spawn(-100, -100, 0);
		for (Item item : itemSquares)
			item.spawn(-100, -100, 0);
		// Both values lie outside their frame arrays' ranges, one past the last pop frame and one
		// before the first explosion frame, which is how these pools start each level.
		for (Item item : bubblePops)
			item.frame = popFrames.length;
		for (Item item : explosions)
			item.frame = -1;
		hasShot = false;
		aiming = false;
		goalSlide = -0.5f;
		// 3 + 3 = 6, one past the combined flash and smoke frames.
		shotFrame = flashFrames.length + smokeFrames.length;
		pressedButton = 0;
		// No shot yet: the first shot has no earlier miss to cost a star.
		renderer.scoreStep = 0;
		// Counted on every restart, including the first start of a level.
		playCount++;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The renderer's return value tells the view whether the event was used.
		return renderer.handleTouch(event);
	}

	boolean isSignedIn() {
		return gamesClient.isSignedIn();
	}

	void signIn() {
		gamesClient.signIn();
	}

	void showLeaderboard() {
		gamesClient.showLeaderboards();
	}

	void showAchievements() {
		gamesClient.showAchievements();
	}

	void unlockAchievement(int id) {
		// id is a string resource holding the service's achievement ID; submitScore looks up its
		// leaderboard ID the same way.
		gamesClient.unlockAchievement(getString(id));
	}

	void submitScore(int id, int score) {
		gamesClient.submitScore(getString(id), score);
	}

	/** Called from the renderer's thread; the ad shows on the UI thread. */
	void showInterstitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// adsFree is read when the runnable runs, so a purchase that completes in between
				// still skips the ad.
				if (!adsFree)
					interstitial.show();
			}
		});
	}

	/** Shows the banners while ads show, and hides them once ads are off. */
	void updateAfterPurchase() {
		// The visibility constant travels as the message's what, and each handler applies it on
		// the thread that created it.
		int visibility = adsFree ? View.GONE : View.VISIBLE;
		primaryHandler.sendEmptyMessage(visibility);
		secondaryHandler.sendEmptyMessage(visibility);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.game, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.remove_ads)
			return super.onOptionsItemSelected(item);
		// The purchase test expects this item to raise an error alert and keep the ads while
		// "adsfree" is unpaid, and to show Success and hide both banners once it is paid.
		paymentHelper.billingHelper.a(this, "adsfree", paymentHelper.purchaseListener, "");
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The GL view has to be resumed and paused along with the activity, so its render thread
		// stops while the activity is hidden.
		glView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		// Sound stops here so nothing keeps playing once the activity is paused.
		SoundManager.stopAllSounds(this);
	}

	@Override
	protected void onDestroy() {
		// Billing is released before the activity is torn down.
		paymentHelper.dispose();
		super.onDestroy();
	}
}
