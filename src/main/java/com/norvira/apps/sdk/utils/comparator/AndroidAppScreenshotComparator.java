/*
 * Compares app screenshots only by their getOrder values, so sorting with it puts lower order
 * values first and leaves screenshots with equal order values tied.
 */
package com.norvira.apps.sdk.utils.comparator;

import com.norvira.apps.sdk.api.response.model.AndroidAppScreenshot;

import java.util.Comparator;

import org.apache.commons.lang3.builder.CompareToBuilder;

public class AndroidAppScreenshotComparator implements Comparator<AndroidAppScreenshot> {

    @Override
    public int compare(AndroidAppScreenshot screenshot1, AndroidAppScreenshot screenshot2) {
        return new CompareToBuilder()
                .append(screenshot1.getOrder(), screenshot2.getOrder())
                .toComparison();
    }

}
