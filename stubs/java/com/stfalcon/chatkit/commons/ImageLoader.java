// Stand-in for stfalcon ChatKit 0.3's ImageLoader (not served here): the app loads avatars and dialog photos through it.
package com.stfalcon.chatkit.commons;

import android.support.annotation.Nullable;
import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload);

}
