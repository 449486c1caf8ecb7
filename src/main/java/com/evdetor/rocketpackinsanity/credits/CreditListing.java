/*
 * Draws one credit as a name line above a job line, both centred horizontally on x = 0, at a
 * vertical position given by the caller.
 */
package com.evdetor.rocketpackinsanity.credits;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class CreditListing extends Credit {
    private BitmapFont fontName, fontJob;
    private GlyphLayout layoutName, layoutJob;
    private float xName, xJob, ySpace;

    public CreditListing(String name, String job, BitmapFont fontName, BitmapFont fontJob) {
        this.fontName = fontName;
        this.fontJob = fontJob;
        layoutName = new GlyphLayout(fontName, name);
        layoutJob = new GlyphLayout(fontJob, job);

        // Negative half widths centre each line on x = 0 no matter its length.
        xName = -layoutName.width/2;
        xJob = -layoutJob.width/2;
        // The job line starts 4 units past the name's height, so a 20-high name puts the job 24
        // below it.
        ySpace = layoutName.height + 4;
    }

    @Override
    public void render(SpriteBatch batch, float y) {
        fontName.draw(batch, layoutName, xName, y);
        fontJob.draw(batch, layoutJob, xJob, y + ySpace);
    }
}
