package icons.font.drawable;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;

/**
 * Font icon drawable, on Iconics' IconicsDrawable.
 */
public class FontIconDrawable extends IconicsDrawable {

    public FontIconDrawable(Context context) {
        super(context);
    }
}
