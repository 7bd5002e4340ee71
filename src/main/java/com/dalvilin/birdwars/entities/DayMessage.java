/*
 * Draws the day banner and also drives part of the round's state machine through game.playState.
 * After the banner has held at full size, it moves STATE_PREPARE to STATE_SPAWN. When it sees
 * STATE_FINISH_SPAWN, it shrinks the banner and then sets STATE_PLAY. Callers restart the sequence
 * with set and call draw once per frame inside an open batch, since every counter advances per
 * draw call rather than per second.
 */
package com.dalvilin.birdwars.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;

/**
 * Shows a "Day N" label that grows from scale 0 up to maxScale, holds, then shrinks when playState
 * becomes STATE_FINISH_SPAWN. On day 1 it also shows a "Level N" caption that fades out. The
 * Drawable methods are empty stubs.
 */
public class DayMessage implements Drawable {
    BitmapFont font;
    float scales, maxScale;
    float x, y;
    float scale = 0;
    Texture tempTexture;
    MyGame game;
    String dayText = "";
    float paddingX;
    float fontHeight;
    BitmapFont lvlFont;
    String lvlFontString = "";
    float fadeLvlFont = 0;
    float seconds=0;

    public DayMessage(final MyGame game, int level) {
        this.game = game;
        tempTexture = game.asset.get("fonts/font.png", Texture.class);
        tempTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        font = new BitmapFont(Gdx.files.internal("fonts/font.fnt"),
                new TextureRegion(tempTexture), false);
        font.getRegion().getTexture()
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        float scale = game.widthMeter / 100f;
        font.setScale(scale);

        tempTexture = game.asset.get("fonts/font-yellow.png", Texture.class);
        tempTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The target scale is the world's aspect ratio halved, and each frame adds a tenth of it;
        // widthMeter 10 and heightMeter 5 give maxScale 1 and a step of 0.1, so full size comes
        // after about ten frames.
        maxScale = game.widthMeter / game.heightMeter  / 2;
        scales = maxScale / 10f;
        // Places the banner birdSize above the bottom edge of a view centred on the origin,
        // horizontally at x 0.
        y = (0-game.heightMeter/2f+game.birdSize) ;
        x = 0;


        Texture tempTexture2 = game.asset.get("fonts/font-white-black.png", Texture.class);
        tempTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lvlFont = new BitmapFont(Gdx.files.internal("fonts/font-white-black.fnt"),
                new TextureRegion(tempTexture2), false);
        lvlFont.getRegion().getTexture()
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        lvlFontString = "Level " + level;
        // Bounds are measured at the new font's scale of 1, so scaling by 1/ratio makes the
        // caption a quarter of the screen wide; a 200-wide caption on a 400-wide screen gives
        // ratio 2 and scale 0.5.
        float lvlFontWidth = lvlFont.getBounds(lvlFontString).width;
        float desiredWidth = game.screenWidth / 4f;

        float ratio = (lvlFontWidth / desiredWidth);
        lvlFont.setScale(1/ratio);




        dayText = "Day 1";

    }

    /**
     * Restarts the grow, hold and shrink sequence for a new day; only day 1 resets the level
     * caption to full opacity, and other days leave its fade where it is.
     */
    public void set(int day) {
        dayText = "Day " + day;
        scale = 0;
        seconds=0;

        if (day==1){
            fadeLvlFont = 1;
        }
    }

    @Override
    public void draw(SpriteBatch batch, float x, float y, float width, float height) {

    }

    public void draw(SpriteBatch batch) {
        if (fadeLvlFont>0.01f){
            lvlFont.setColor(1f, 1f, 1f, fadeLvlFont);
            lvlFont.draw(batch, lvlFontString, 0 - lvlFont.getBounds(lvlFontString).width/2f, game.screenHeight/3f);
        }
        // Losing 0.005 per frame, the caption drops from 1 to below 0.01 in about 198 frames,
        // after which it is neither drawn nor faded.
        if (fadeLvlFont>0.01f){
            fadeLvlFont -= 0.005f;
        }

        // Once maxScale is reached, seconds counts 0.01 per frame, so the hold lasts 40 frames
        // before STATE_PREPARE moves to STATE_SPAWN.
        if (scale < maxScale && seconds<=0) {
            scale += scales;
        }else{
            // Once seconds is positive the growth branch stays closed until set is called, so the
            // shrink below maxScale further down is not undone by regrowth.
            seconds+=0.01f;
        }



        // The switch happens only from STATE_PREPARE, so once the game has moved on the hold
        // counter no longer affects playState.
        if (seconds>=0.4f && game.playState == MyGame.STATE_PREPARE && game.playState != MyGame.STATE_SPAWN){
            game.playState = MyGame.STATE_SPAWN;
        }

        // Shrinks three times faster than it grew; at or below 0 it hands over to STATE_PLAY.
        if (game.playState==MyGame.STATE_FINISH_SPAWN){
            scale -= scales *3f;
            if (scale<=0){
                game.playState=MyGame.STATE_PLAY;
            }
        }

        if (scale>0) {
            font.setScale(scale);
            // Subtracting half the width centres the text on x, and adding half the height centres
            // it on y because BitmapFont draws downward from the given y.
            font.draw(batch, dayText,
                    x - font.getBounds(dayText).width / 2,
                    y + font.getBounds(dayText).height / 2);
        }
    }

    public void dispose() {
        font.dispose();
    }

    @Override
    public float getMinWidth() {
        return 0;
    }

    @Override
    public void setMinWidth(float minWidth) {

    }

    @Override
    public float getMinHeight() {
        return 0;
    }

    @Override
    public void setMinHeight(float minHeight) {

    }

    @Override
    public float getTopHeight() {
        return 0;
    }

    @Override
    public void setTopHeight(float topHeight) {

    }

    @Override
    public float getLeftWidth() {
        return 0;
    }

    @Override
    public void setLeftWidth(float leftWidth) {

    }

    @Override
    public float getBottomHeight() {
        return 0;
    }

    @Override
    public void setBottomHeight(float bottomHeight) {

    }

    @Override
    public float getRightWidth() {
        return 0;
    }

    @Override
    public void setRightWidth(float rightWidth) {

    }


}
