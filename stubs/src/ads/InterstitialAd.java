// Stand-in for the ad network's full-screen interstitial, which can't be had here: showing one
// prints and counts it.
package ads;

public class InterstitialAd {
	public int shown;

	public void show() {
		shown++;
		System.out.println("ads: interstitial shown");
	}
}
