/*
 * Plays the game's sound effects through one lazily created MediaPlayer per effect, all held in
 * static fields so every caller shares the same players. Each play method creates its player from
 * the given resource id the first time, then calls start only when that player is idle. Several
 * methods pass a busy request on to another player, forming the chains BubbleBlast1 through 5 then
 * Swap, Crack to Chain to Finish to Outro, and Star to Star2. stopAllSounds releases every player
 * and clears its field, so the next play call builds a fresh one.
 */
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
	/**
	 * Checked at the top of every play method; turning it off stops no player already running,
	 * only stopAllSounds does that.
	 */
	public static boolean soundEnabled = true;

	/**
	 * Each effect field is null until its play method first runs and again after stopAllSounds.
	 * While set, it keeps the resource it was created with, whatever resid later calls pass.
	 */
	private static MediaPlayer playBombBlastPlayer = null;

	/**
	 * Five players for the same kind of effect let up to five blasts overlap, because a call that
	 * finds one busy falls through to the next.
	 */
	private static MediaPlayer playBubbleBlast1Player = null;
	private static MediaPlayer playBubbleBlast2Player = null;
	private static MediaPlayer playBubbleBlast3Player = null;
	private static MediaPlayer playBubbleBlast4Player = null;
	private static MediaPlayer playBubbleBlast5Player = null;

	private static MediaPlayer playSwapPlayer = null;
	private static MediaPlayer playShootPlayer = null;
	private static MediaPlayer playStar2Player = null;
	private static MediaPlayer playClickPlayer = null;
	private static MediaPlayer playExtraLifePlayer = null;
	private static MediaPlayer playLosePlayer = null;
	private static MediaPlayer playIceBubblePlayer = null;
	private static MediaPlayer playLevelCompletePlayer = null;
	private static MediaPlayer playMetalBrickPlayer = null;

	private static MediaPlayer playCrackPlayer = null;
	private static MediaPlayer playSpongePlayer = null;
	private static MediaPlayer playStarPlayer = null;
	private static MediaPlayer playChainPlayer = null;
	private static MediaPlayer playFinishPlayer = null;
	private static MediaPlayer playOutroPlayer = null;

	/**
	 * Stops, releases and nulls each non-null player, so a later play call recreates it from the
	 * resid it is given then.
	 */
	public static void stopAllSounds(Context context) {
		// One try wraps every block, so an exception from any player skips all the blocks after
		// it, leaving those players set and still playing.
		try {

			Log.d("---------------------------------------------", "sound stop");
			// The stop comes before the release, and the field is nulled afterwards so the next
			// play call sees null and creates a new player. Keeping a released player would make
			// isPlaying throw, the catch would swallow it, and that effect would stay silent.
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.release();
				musicPlayer = null;
			}

			if (playBombBlastPlayer != null) {
				playBombBlastPlayer.stop();
				playBombBlastPlayer.release();
				playBombBlastPlayer = null;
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

			if (playShootPlayer != null) {
				playShootPlayer.stop();
				playShootPlayer.release();
				playShootPlayer = null;
			}

			if (playStar2Player != null) {
				playStar2Player.stop();
				playStar2Player.release();
				playStar2Player = null;
			}

			if (playClickPlayer != null) {
				playClickPlayer.stop();
				playClickPlayer.release();
				playClickPlayer = null;
			}

			if (playExtraLifePlayer != null) {
				playExtraLifePlayer.stop();
				playExtraLifePlayer.release();
				playExtraLifePlayer = null;
			}

			if (playLosePlayer != null) {
				playLosePlayer.stop();
				playLosePlayer.release();
				playLosePlayer = null;
			}

			if (playIceBubblePlayer != null) {
				playIceBubblePlayer.stop();
				playIceBubblePlayer.release();
				playIceBubblePlayer = null;
			}

			if (playLevelCompletePlayer != null) {
				playLevelCompletePlayer.stop();
				playLevelCompletePlayer.release();
				playLevelCompletePlayer = null;
			}

			if (playMetalBrickPlayer != null) {
				playMetalBrickPlayer.stop();
				playMetalBrickPlayer.release();
				playMetalBrickPlayer = null;
			}

			if (playCrackPlayer != null) {
				playCrackPlayer.stop();
				playCrackPlayer.release();
				playCrackPlayer = null;
			}

			if (playSpongePlayer != null) {
				playSpongePlayer.stop();
				playSpongePlayer.release();
				playSpongePlayer = null;
			}

			if (playStarPlayer != null) {
				playStarPlayer.stop();
				playStarPlayer.release();
				playStarPlayer = null;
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

	/**
	 * Unlike the chained effects, a request made while the bomb sound is still playing is dropped,
	 * not redirected.
	 */
	public static void playBombBlast(Context context, int resid) {
		if (soundEnabled) {
			try {
				// If MediaPlayer.create yields null, isPlaying below throws and the catch swallows
				// it. The field stays null, so the next call tries to create the player again.
				if (playBombBlastPlayer == null) {
					playBombBlastPlayer = MediaPlayer.create(context, resid);
				}

				if (!playBombBlastPlayer.isPlaying()) {
					playBombBlastPlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Entry to the blast chain. Example: three calls in quick succession start player 1, then
	 * players 2 and 3 while the earlier ones still play. Once player 1 has ended, isPlaying is
	 * false again and the next call restarts player 1 from the beginning.
	 */
	public static void playBubbleBlast1(Context context, int resid) {

		if (soundEnabled) {
			try {
				if (playBubbleBlast1Player == null) {
					playBubbleBlast1Player = MediaPlayer.create(context, resid);
				}

				if (!playBubbleBlast1Player.isPlaying() && soundEnabled) {
					playBubbleBlast1Player.start();
				} else {

					// The resid passed on here matters only while playBubbleBlast2Player is still
					// null; an existing player keeps its first resource.
					playBubbleBlast2(context, R.drawable.bubbleblast1);

				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reached directly, or from playBubbleBlast1 when player 1 is busy; when player 2 is busy too
	 * it hands on to player 3.
	 */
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

	/**
	 * Fourth link; a busy player here passes R.drawable.bubbleblast4 on to the fifth.
	 */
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

	/**
	 * Last blast player. With all five busy, the sixth overlapping request goes to playSwap with
	 * R.drawable.bubbleblast5, which becomes the swap sound only if playSwapPlayer has not been
	 * created yet.
	 */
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

	/**
	 * End of the blast chain: if the swap player is busy too, the request is dropped, so at most
	 * six players sound at once through this chain.
	 */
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

	/**
	 * Same create-once, start-when-idle pattern with no overflow; calls made while the clip plays
	 * are dropped.
	 */
	public static void playShoot(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playShootPlayer == null) {
					playShootPlayer = MediaPlayer.create(context, resid);
				}

				if (!playShootPlayer.isPlaying() && soundEnabled) {
					playShootPlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reached directly or as the overflow of playStar. When reached from playStar while this
	 * player is null, it is created from the star resid and keeps that resource afterwards.
	 */
	public static void playStar2(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playStar2Player == null) {
					playStar2Player = MediaPlayer.create(context, resid);
				}

				if (!playStar2Player.isPlaying() && soundEnabled) {
					playStar2Player.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Rapid taps while the click is still playing produce one sound, since busy requests are not
	 * queued.
	 */
	public static void playClick(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playClickPlayer == null) {
					playClickPlayer = MediaPlayer.create(context, resid);
				}

				if (!playClickPlayer.isPlaying() && soundEnabled) {
					playClickPlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playExtraLife(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playExtraLifePlayer == null) {
					playExtraLifePlayer = MediaPlayer.create(context, resid);
				}

				if (!playExtraLifePlayer.isPlaying() && soundEnabled) {
					playExtraLifePlayer.start();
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

	public static void playIceBubble(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playIceBubblePlayer == null) {
					playIceBubblePlayer = MediaPlayer.create(context, resid);
				}

				if (!playIceBubblePlayer.isPlaying() && soundEnabled) {
					playIceBubblePlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * A repeated level-complete request sounds only after the previous one has finished; start is
	 * never called on a playing player.
	 */
	public static void playLevelComplete(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playLevelCompletePlayer == null) {
					playLevelCompletePlayer = MediaPlayer.create(context, resid);
				}

				if (!playLevelCompletePlayer.isPlaying() && soundEnabled) {
					playLevelCompletePlayer.start();
				}

			} catch (Exception e) {
			}
		}
	}

	public static void playMetalBrick(Context context, int resid) {

		if (soundEnabled) {
			try {
				if (playMetalBrickPlayer == null) {
					playMetalBrickPlayer = MediaPlayer.create(context, resid);
				}
				if (!playMetalBrickPlayer.isPlaying() && soundEnabled) {
					playMetalBrickPlayer.start();
				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Crack overflows into playChain with its own resid. If the chain player is still null, it is
	 * created with the crack sound and keeps it for later direct playChain calls.
	 */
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

	public static void playSponge(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playSpongePlayer == null) {
					playSpongePlayer = MediaPlayer.create(context, resid);
				}

				if (!playSpongePlayer.isPlaying() && soundEnabled) {
					playSpongePlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * When the star player is busy, the same resid goes to playStar2, which has no further
	 * fallback.
	 */
	public static void playStar(Context context, int resid) {
		if (soundEnabled) {
			try {
				if (playStarPlayer == null) {
					playStarPlayer = MediaPlayer.create(context, resid);
				}
				if (!playStarPlayer.isPlaying() && soundEnabled) {
					playStarPlayer.start();
				} else {
					playStar2(context, resid);

				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Middle of the crack chain; a busy chain player passes the same resid on to playFinish.
	 */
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

	/**
	 * A busy finish player hands on to playOutro. For example, four overlapping cracks use the
	 * crack, chain, finish and outro players in turn, and a fifth is dropped.
	 */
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

	/**
	 * Last link of the crack chain, with no further fallback; a request made while outro is
	 * playing is dropped.
	 */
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
