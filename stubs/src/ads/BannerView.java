// Stand-in for the ad network's banner, which can't be had here: a plain labelled strip.
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BannerView extends TextView {
	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("AD");
	}
}
