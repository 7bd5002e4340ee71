/*
 * Darkens the four corners of the screen with one shadow sprite, a square half the screen width on
 * a side. It is drawn once per corner and turned a further 90 degrees each time, so the same image
 * faces each corner in turn. The constructor fixes the corner positions for either a view centred
 * on the origin or one with the origin at the bottom left.
 */
package com.dalvilin.birdwars.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;

public class ScreenShadow implements Drawable {
    Sprite sprite;
    MyGame game;
    float x,y;
    float left, right, top, bottom;
    public ScreenShadow(MyGame game, boolean center, float opacity) {
        this.game = game;
        sprite = new Sprite(game.asset.get("img/background/shadow-screen.png", Texture.class));
        sprite.setSize(game.screenWidth / 2f, game.screenWidth / 2f);
        // Rotation turns about the sprite's centre, and since the sprite is square it keeps the
        // same footprint at each corner.
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
        sprite.setColor(1,1,1,opacity);

        if(center){
            // For an 800 by 480 centred view the sprite is 400 square, giving left -400, right 0,
            // top -160 and bottom -240.
            left = 0-(game.screenWidth / 2f);
            top = (game.screenHeight / 2f - sprite.getHeight());
            right = (game.screenWidth / 2f - sprite.getWidth());
            bottom = 0 - (game.screenHeight / 2f);
        }else{
            left = 0;
            top = game.screenHeight - sprite.getHeight();
            right = (game.screenWidth - sprite.getWidth());
            bottom = 0;

        }
    }

    @Override
    public void draw(SpriteBatch batch, float x, float y, float width, float height) {

    }

    public void draw(SpriteBatch batch) {
        //left top

        sprite.setPosition(left, top);
        sprite.draw(batch);

        //left bottom
        sprite.setPosition(left, bottom);
        sprite.rotate(90);
        sprite.draw(batch);

        //right bottom
        sprite.setPosition(right, bottom);
        sprite.rotate(90);
        sprite.draw(batch);

        //right top
        sprite.setPosition(right, top);
        sprite.rotate(90);
        sprite.draw(batch);
        // A fourth turn completes 360 degrees, so the next call starts from the same orientation
        // as this one.
        sprite.rotate(90);


    }

    public void dispose() {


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
