package com.valridex.appswale.candyboomblast;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Random;

public class SoundManager {
	public static Random random = new Random();

	public static int shotMode = 0;
	public static int screen = 0;

	public static float screenWidth;
	public static float screenHeight;
	private static MediaPlayer musicPlayer = null;
	public static boolean soundEnabled = true;

	private static MediaPlayer playMenuPlayer = null;

	private static MediaPlayer playBubbleBlast1Player = null;
	private static MediaPlayer playBubbleBlast2Player = null;
	private static MediaPlayer playBubbleBlast3Player = null;
	private static MediaPlayer playBubbleBlast4Player = null;
	private static MediaPlayer playBubbleBlast5Player = null;

	private static MediaPlayer playSwapPlayer = null;
	private static MediaPlayer playMatchPlayer = null;
	private static MediaPlayer playClearPlayer = null;
	private static MediaPlayer playExplodePlayer = null;
	private static MediaPlayer playWinPlayer = null;
	private static MediaPlayer playLosePlayer = null;
	private static MediaPlayer playStarPlayer = null;
	private static MediaPlayer playTickPlayer = null;
	private static MediaPlayer playBoostPlayer = null;

	private static MediaPlayer playCrackPlayer = null;
	private static MediaPlayer playFanfarePlayer = null;
	private static MediaPlayer playSpecialPlayer = null;
	private static MediaPlayer playChainPlayer = null;
	private static MediaPlayer playFinishPlayer = null;
	private static MediaPlayer playOutroPlayer = null;

	public static void stopAllSounds(Context context) {
		try {

			Log.d("---------------------------------------------", "sound stop");
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.release();
				musicPlayer = null;
			}

			if (playMenuPlayer != null) {
				playMenuPlayer.stop();
				playMenuPlayer.release();
				playMenuPlayer = null;
			}

			if (playBubbleBlast1Player != null) {
				playBubbleBlast1Player.stop();
				playBubbleBlast1Player.release();
				playBubbleBlast1Player = null;
			}

			if (playBubbleBlast2Player != null) {
				playBubbleBlast2Player.stop();
				playBubbleBlast2Player.release();
				playBubbleBlast2Player = null;
			}

			if (playBubbleBlast3Player != null) {
				playBubbleBlast3Player.stop();
				playBubbleBlast3Player.release();
				playBubbleBlast3Player = null;
			}

			if (playBubbleBlast4Player != null) {
				playBubbleBlast4Player.stop();
				playBubbleBlast4Player.release();
				playBubbleBlast4Player = null;
			}

			if (playBubbleBlast5Player != null) {
				playBubbleBlast5Player.stop();
				playBubbleBlast5Player.release();
				playBubbleBlast5Player = null;
			}

			if (playSwapPlayer != null) {
				playSwapPlayer.stop();
				playSwapPlayer.release();
				playSwapPlayer = null;
			}

			if (playMatchPlayer != null) {
				playMatchPlayer.stop();
				playMatchPlayer.release();
				playMatchPlayer = null;
			}

			if (playClearPlayer != null) {
				playClearPlayer.stop();
				playClearPlayer.release();
				playClearPlayer = null;
			}

			if (playExplodePlayer != null) {
				playExplodePlayer.stop();
				playExplodePlayer.release();
				playExplodePlayer = null;
			}

			if (playWinPlayer != null) {
				playWinPlayer.stop();
				playWinPlayer.release();
				playWinPlayer = null;
			}

			if (playLosePlayer != null) {
				playLosePlayer.stop();
				playLosePlayer.release();
				playLosePlayer = null;
			}

			if (playStarPlayer != null) {
				playStarPlayer.stop();
				playStarPlayer.release();
				playStarPlayer = null;
			}

			if (playTickPlayer != null) {
				playTickPlayer.stop();
				playTickPlayer.release();
				playTickPlayer = null;
			}

			if (playBoostPlayer != null) {
				playBoostPlayer.stop();
				playBoostPlayer.release();
				playBoostPlayer = null;
			}

			if (playCrackPlayer != null) {
				playCrackPlayer.stop();
				playCrackPlayer.release();
				playCrackPlayer = null;
			}

			if (playFanfarePlayer != null) {
				playFanfarePlayer.stop();
				playFanfarePlayer.release();
				playFanfarePlayer = null;
			}

			if (playSpecialPlayer != null) {
				playSpecialPlayer.stop();
				playSpecialPlayer.release();
				playSpecialPlayer = null;
			}

			if (playChainPlayer != null) {
				playChainPlayer.stop();
				playChainPlayer.release();
				playChainPlayer = null;
			}

			if (playFinishPlayer != null) {
				playFinishPlayer.stop();
				playFinishPlayer.release();
				playFinishPlayer = null;
			}

			if (playOutroPlayer != null) {
				playOutroPlayer.stop();
				playOutroPlayer.release();
				playOutroPlayer = null;
			}

		} catch (Exception e) {
		}
	}

	public static void playMenu(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playMenuPlayer == null) {
					playMenuPlayer = MediaPlayer.create(context, resid);
				}

				if (!playMenuPlayer.isPlaying()) {
					playMenuPlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playBubbleBlast1(Context context, int resid) {

		if (soundEnabled) {
			try {
				if (playBubbleBlast1Player == null) {
					playBubbleBlast1Player = MediaPlayer.create(context, resid);
				}

				if (!playBubbleBlast1Player.isPlaying() && soundEnabled) {
					playBubbleBlast1Player.start();
				} else {

					playBubbleBlast2(context, R.drawable.bubbleblast1);

				}
			} catch (Exception e) {
			}
		}
	}

	public static void playBubbleBlast2(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (soundEnabled) {
					if (playBubbleBlast2Player == null) {
						playBubbleBlast2Player = MediaPlayer.create(context, resid);
					}

					if (!playBubbleBlast2Player.isPlaying()) {
						playBubbleBlast2Player.start();
					} else {

						playBubbleBlast3(context, R.drawable.bubbleblast2);

					}
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playBubbleBlast3(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playBubbleBlast3Player == null) {
					playBubbleBlast3Player = MediaPlayer.create(context, resid);
				}

				if (!playBubbleBlast3Player.isPlaying() && soundEnabled) {
					playBubbleBlast3Player.start();
				} else {

					playBubbleBlast4(context, R.drawable.bubbleblast3);

				}
			} catch (Exception e) {
			}
		}
	}

	public static void playBubbleBlast4(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playBubbleBlast4Player == null) {
					playBubbleBlast4Player = MediaPlayer.create(context, resid);
				}

				if (!playBubbleBlast4Player.isPlaying() && soundEnabled) {
					playBubbleBlast4Player.start();
				} else {

					playBubbleBlast5(context, R.drawable.bubbleblast4);

				}
			} catch (Exception e) {
			}
		}
	}

	public static void playBubbleBlast5(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playBubbleBlast5Player == null) {
					playBubbleBlast5Player = MediaPlayer.create(context, resid);
				}

				if (!playBubbleBlast5Player.isPlaying() && soundEnabled) {
					playBubbleBlast5Player.start();
				} else {

					playSwap(context, R.drawable.bubbleblast5);

				}
			} catch (Exception e) {
			}
		}
	}

	public static void playSwap(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playSwapPlayer == null) {
					playSwapPlayer = MediaPlayer.create(context, resid);
				}

				if (!playSwapPlayer.isPlaying() && soundEnabled) {
					playSwapPlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playShoot(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playMatchPlayer == null) {
					playMatchPlayer = MediaPlayer.create(context, resid);
				}

				if (!playMatchPlayer.isPlaying() && soundEnabled) {
					playMatchPlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playClear(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playClearPlayer == null) {
					playClearPlayer = MediaPlayer.create(context, resid);
				}

				if (!playClearPlayer.isPlaying() && soundEnabled) {
					playClearPlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playExplode(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playExplodePlayer == null) {
					playExplodePlayer = MediaPlayer.create(context, resid);
				}

				if (!playExplodePlayer.isPlaying() && soundEnabled) {
					playExplodePlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playWin(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playWinPlayer == null) {
					playWinPlayer = MediaPlayer.create(context, resid);
				}

				if (!playWinPlayer.isPlaying() && soundEnabled) {
					playWinPlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playLose(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playLosePlayer == null) {
					playLosePlayer = MediaPlayer.create(context, resid);
				}

				if (!playLosePlayer.isPlaying() && soundEnabled) {
					playLosePlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playStar(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playStarPlayer == null) {
					playStarPlayer = MediaPlayer.create(context, resid);
				}

				if (!playStarPlayer.isPlaying() && soundEnabled) {
					playStarPlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playTick(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playTickPlayer == null) {
					playTickPlayer = MediaPlayer.create(context, resid);
				}

				if (!playTickPlayer.isPlaying() && soundEnabled) {
					playTickPlayer.start();
				}

			} catch (Exception e) {
			}
		}
	}

	public static void playBoost(Context context, int resid) {

		if (soundEnabled) {
			try {
				if (playBoostPlayer == null) {
					playBoostPlayer = MediaPlayer.create(context, resid);
				}
				if (!playBoostPlayer.isPlaying() && soundEnabled) {
					playBoostPlayer.start();
				}

			} catch (Exception e) {
			}
		}
	}

	public static void playCrack(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playCrackPlayer == null) {
					playCrackPlayer = MediaPlayer.create(context, resid);
				}
				if (!playCrackPlayer.isPlaying() && soundEnabled) {
					playCrackPlayer.start();
				} else {
					playChain(context, resid);

				}
			} catch (Exception e) {
			}
		}
	}

	public static void playFanfare(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playFanfarePlayer == null) {
					playFanfarePlayer = MediaPlayer.create(context, resid);
				}

				if (!playFanfarePlayer.isPlaying() && soundEnabled) {
					playFanfarePlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playSpecial(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playSpecialPlayer == null) {
					playSpecialPlayer = MediaPlayer.create(context, resid);
				}
				if (!playSpecialPlayer.isPlaying() && soundEnabled) {
					playSpecialPlayer.start();
				} else {
					playClear(context, resid);

				}
			} catch (Exception e) {
			}
		}
	}

	public static void playChain(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playChainPlayer == null) {
					playChainPlayer = MediaPlayer.create(context, resid);
				}

				if (!playChainPlayer.isPlaying() && soundEnabled) {
					playChainPlayer.start();
				} else {
					playFinish(context, resid);

				}
			} catch (Exception e) {
			}
		}
	}

	public static void playFinish(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playFinishPlayer == null) {
					playFinishPlayer = MediaPlayer.create(context, resid);
				}

				if (!playFinishPlayer.isPlaying() && soundEnabled) {
					playFinishPlayer.start();
				} else {
					playOutro(context, resid);

				}
			} catch (Exception e) {
			}
		}
	}

	public static void playOutro(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playOutroPlayer == null) {
					playOutroPlayer = MediaPlayer.create(context, resid);
				}

				if (!playOutroPlayer.isPlaying() && soundEnabled) {
					playOutroPlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}
}
