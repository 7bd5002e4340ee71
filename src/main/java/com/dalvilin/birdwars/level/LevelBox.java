/*
 * Draws one level tile of the level menu as a scene2d actor: a box sprite chosen by its locked
 * state and, for unlocked tiles only, the level number and a row of three stars. The constructor
 * sizes and places every sprite and the number text once from boxSize, x and y, so draw only moves
 * the stars. Unlocked tiles get a touch listener that tilts the box, plays a sound when sound is
 * on, and on release switches the game to the Play screen for this level. Locked tiles get no
 * listener.
 */
package com.dalvilin.birdwars.level;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.dalvilin.birdwars.MyGame;
import com.dalvilin.birdwars.screen.Play;

public class LevelBox extends Actor{

    int level;
    int stars;

    float boxSize;

    boolean clicked = false;
    boolean locked;

    MyGame g;

    Texture boxTex;
    Sprite boxSprite;

    Sprite starSpriteGold;
    Sprite starSpriteBlack;

    float starX;

    BitmapFont font;
    float fontX;
    float fontY;

    float x;
    float y;

    Sound sound;

    float bounceH;
    float bounceW;
    float bounceCal;

    public LevelBox(MyGame g, int level, int star, boolean locked, float boxSize, float x, float y){
        this.boxSize = boxSize;
        this.level = level;
        this.x = x;
        this.y = y;
        this.stars = star;
        this.g = g;
        this.locked = locked;

        if(!locked) boxTex = g.asset.get("img/ui/level-box.png", Texture.class);
        else boxTex = g.asset.get("img/ui/level-box-locked.png", Texture.class);

        boxTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        boxSprite = new Sprite(boxTex);
        boxSprite.setPosition(x, y);
        boxSprite.setSize(boxSize, boxSize);

        starSpriteGold = new Sprite(g.asset.get("img/ui/star-gold.png", Texture.class));
        starSpriteGold.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        starSpriteGold.setPosition(x, y);
        // Each star is a third of the box wide, so the three stars that draw places side by side
        // span exactly the box width.
        starSpriteGold.setSize(boxSize / 3, boxSize / 3);

        starSpriteBlack = new Sprite(g.asset.get("img/ui/star-black.png", Texture.class));
        starSpriteBlack.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        starSpriteBlack.setPosition(x, y);
        starSpriteBlack.setSize(boxSize / 3, boxSize / 3);

        starX = x;

        Texture texture = g.asset.get("fonts/level-font.png", Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Nearest);

        font = new BitmapFont(Gdx.files.internal("fonts/level-font.fnt"), new TextureRegion(texture), false);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Nearest);

        // scale the font so a digit is about a third of the box height
        font.setScale(boxSize / font.getBounds("1").height/3.2f);

        // Text size is measured after scaling. The number is shifted left by width/1.65, a little
        // more than half its width, and its y is raised by half its height because BitmapFont
        // draws text downward from the given y.
        int fontWidth = (int) font.getBounds(level+"").width;
        int fontHeight = (int)font.getBounds(level+"").height;
        fontX = x + (boxSize/2) - (fontWidth/1.65f);
        fontY = y + (boxSize/2) + (fontHeight/2);

        // The actor's hit area matches the box sprite, so a touch anywhere on the box reaches the
        // listener.
        setBounds(x, y, boxSize, boxSize);

        // A centred origin makes the touch rotations pivot about the box centre instead of its
        // corner.
        boxSprite.setOrigin(boxSprite.getWidth()/2, boxSprite.getHeight()/2);

        sound = g.asset.get("sounds/bubble.wav", Sound.class);

        if(!locked) {
            addListener(new InputListener() {
                // Returning true here is what makes scene2d deliver the matching touchUp to this
                // listener. The box tilts 30 degrees while it is held.
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    clicked = true;
                    boxSprite.setRotation(30);
                    if(LevelBox.this.g.soundOn)sound.play();
                    return true;
                }

                // On release the screen changes to Play for this level wherever the finger is
                // lifted, since no bounds check is made here.
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    clicked = false;
                    boxSprite.setRotation(-30);
                    ((Game) Gdx.app.getApplicationListener()).setScreen(new Play(LevelBox.this.g, level));
                }
            });
        }

        bounceH = boxSize;
        bounceW = boxSize;
        bounceCal = boxSize/200f;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        boxSprite.draw(batch);

        // Locked tiles draw only the box, with no number or stars.
        if(!locked) {
            font.draw(batch, level + "", fontX, fontY);

            // starX is reset every frame because the loop below advances it by one star width for
            // each star.
            starX = x;

            for(int i=0;i<3;i++){
                // The first stars entries draw gold and the rest black. For example, stars = 2
                // gives gold, gold, black; values above 3 give three gold, and 0 or less gives
                // three black.
                if(i<stars){
                    starSpriteGold.setPosition(starX, y);
                    starSpriteGold.draw(batch);
                }else{
                    starSpriteBlack.setPosition(starX, y);
                    starSpriteBlack.draw(batch);
                }
                starX += starSpriteGold.getWidth();
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
