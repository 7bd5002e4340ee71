/*
 * A scene2d actor that shows one of two images of a square button: the pressed one while a touch
 * is held and the released one otherwise. It also plays a bubble sound on each press when
 * game.soundOn is set. The constructor picks the image pair from the button type code. setPosition
 * must then be called to move both sprites and the actor's hit area together, since draw paints
 * the sprites at their own positions rather than the actor's. The listener only tracks press state
 * and sound.
 */
package com.dalvilin.birdwars.entities;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.dalvilin.birdwars.MyGame;

public class MyButton extends Actor {
    Sprite buttonUp, buttonDown;
    boolean touch = false;
    float x, y;
    MyGame game;
    Sound sound;
    boolean visible = true;

    public MyButton(final MyGame game, int buttonType, float size) {
        this.game = game;
        String up, down;
        // Any unlisted type, including BUTTON_EXIT, falls through to the play button images.
        switch (buttonType) {
            case MyGame.BUTTON_PAUSE:
                up = "button-pause1.png";
                down = "button-pause2.png";
                break;
            case MyGame.BUTTON_LEVEL:
                up = "button-level1.png";
                down = "button-level2.png";
                break;
            case MyGame.BUTTON_RESTART:
                up = "button-restart1.png";
                down = "button-restart2.png";
                break;
            case MyGame.BUTTON_NEXT_LEVEL:
                up = "button-next-level1.png";
                down = "button-next-level2.png";
                break;
            case MyGame.BUTTON_LEVEL_UPDATE:
                up = "button-level-update1.png";
                down = "button-level-update2.png";
                break;
            case MyGame.BUTTON_SOUND_ON:
                up = "button-sound-on1.png";
                down = "button-sound-on2.png";
                break;

            case MyGame.BUTTON_SOUND_OFF:
                up = "button-sound-off1.png";
                down = "button-sound-off2.png";
                break;

            case MyGame.BUTTON_RATE:
                up = "button-rate1.png";
                down = "button-rate2.png";
                break;

            case MyGame.BUTTON_OK:
                up = "button-ok1.png";
                down = "button-ok2.png";
                break;
            case MyGame.BUTTON_CANCEL:
                up = "button-cancel1.png";
                down = "button-cancel2.png";
                break;
            case MyGame.BUTTON_MORE_GAMES:
                up = "button-more1.png";
                down = "button-more2.png";
                break;
            default:
                up = "button-play1.png";
                down = "button-play2.png";
        }

        buttonUp = new Sprite(game.asset.get("img/ui/buttons/" + up, Texture.class));
        buttonUp.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // x and y are still 0 here, so both sprites sit at the origin until setPosition is called.
        buttonUp.setPosition(x, y);
        buttonUp.setSize(size, size);

        buttonDown = new Sprite(game.asset.get("img/ui/buttons/" + down, Texture.class));
        buttonDown.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        buttonDown.setPosition(x, y);
        buttonDown.setSize(size, size);
        // The actor takes the sprite's size, which is size by size, so the touch area matches the
        // drawn square.
        this.setWidth(buttonUp.getWidth());
        this.setHeight(buttonUp.getHeight());

        sound = game.asset.get("sounds/bubble.wav", Sound.class);

        addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                                 int button) {
                            touch = true;
                            // soundOn is read at each press, so switching sound off takes effect
                            // on the next touch.
                            if (game.soundOn)
                                sound.play();

                            // Returning true makes this listener handle the touch, which is what
                            // lets touchUp be delivered to it afterwards.
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            // touchUp arrives for the touch this listener took even if the finger
                            // is lifted off the button, so the pressed image does not stick.
                            touch = false;
                        }
                    }

        );
    }

    /**
     * Hides the button from drawing and from touches alike.
     */
    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        super.setVisible(visible);
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        buttonUp.setPosition(x, y);
        buttonDown.setPosition(x, y);
        // setBounds keeps the hit area on the sprites' position, with the size set in the
        // constructor.
        this.setBounds(x, y, this.getWidth(), this.getHeight());
        super.setPosition(x, y);

    }

    @Override
    public void draw(SpriteBatch batch, float alpha) {
        // alpha is not applied here; the sprites draw with their own colour.
        if (visible) {
            if (touch)
                buttonDown.draw(batch);
            else
                buttonUp.draw(batch);
        }
    }
    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
