// Stand-in for the game service (sign-in, achievements and leaderboards), which can't be had here.
// It signs in when asked and, while signed in, keeps the achievements unlocked and each
// leaderboard's best score, printing each thing it is given or asked to show.
package gameservices;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	public final Set<String> achievements = new LinkedHashSet<String>();
	public final Map<String, Long> leaderboards = new LinkedHashMap<String, Long>();
	boolean signedIn;

	public boolean isSignedIn() {
		return signedIn;
	}

	public void signIn() {
		// Sign-in always succeeds at once, with no account or network step, unlike a real game
		// service; nothing here signs out.
		signedIn = true;
		System.out.println("games: signed in");
	}

	public void unlockAchievement(String id) {
		if (signedIn && achievements.add(id))
			System.out.println("games: unlocked " + id);
	}

	public void submitScore(String leaderboard, long score) {
		if (!signedIn)
			return;
		Long best = leaderboards.get(leaderboard);
		if (best == null || score > best)
			leaderboards.put(leaderboard, score);
		System.out.println("games: " + leaderboard + " given " + score + ", best " + leaderboards.get(leaderboard));
	}

	public void showLeaderboards() {
		System.out.println("games: showing leaderboards " + leaderboards);
	}

	public void showAchievements() {
		System.out.println("games: showing achievements " + achievements);
	}
}
