// Stands in for pixplicity Sharp: an SVG resource drawn through com.caverock:androidsvg.
package com.pixplicity.sharp;

import android.content.res.Resources;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class Sharp {

    private final SVG mSvg;

    private Sharp(SVG svg) {
        mSvg = svg;
    }

    public static Sharp loadResource(Resources resources, int resourceId) {
        try {
            return new Sharp(SVG.getFromResource(resources, resourceId));
        } catch (SVGParseException e) {
            throw new IllegalArgumentException("Bad SVG resource " + resourceId, e);
        }
    }

    // A PictureDrawable is drawn only by a software layer.
    public void into(ImageView imageView) {
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView.setImageDrawable(new PictureDrawable(mSvg.renderToPicture()));
    }
}
