/*
 * Draws one of the two paging arrows of the level menu in a bottom corner, and moves the level
 * group one screen width per tap. A tap reads the x position of the first child of the arrow's
 * parent, which the menu fills with the level group, and starts a 0.4 second move to the
 * neighbouring page. On the first page the left arrow returns to the main menu instead. Each draw
 * also squashes and stretches the arrow slightly so it pulses.
 */
package com.dalvilin.birdwars.level;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvilin.birdwars.MyGame;
import com.dalvilin.birdwars.screen.MainMenu;

public class LevelNavigation extends Actor {

    float x;
    float y;
    float boxSize;
    float screenWidth;
    boolean locked;
    float totalGroups;

    boolean clicked = false;

    int myCurrentIndex = 0;

    boolean lefts = false;

    MyGame g;

    int level;

    Texture boxTex;
    Sprite navSprite;

    float bounceH;
    float bounceW;
    float bounceCal;

    public LevelNavigation(final MyGame g, int totalGroup, boolean left){

        this.g = g;
        // The arrow is a twelfth of the screen width and sits half its own size in from the side
        // edge and the bottom.
        boxSize = g.screenWidth/12;
        screenWidth = g.screenWidth;
        totalGroups = totalGroup;

        if(left){
            x = boxSize/2 + 0;
        }else{
            x = g.screenWidth - (boxSize + boxSize/2);
        }

        y = boxSize/2 + 0;

        lefts = left;

        boxTex = g.asset.get("img/ui/nav-arrow.png", Texture.class) ;
        boxTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        navSprite = new Sprite(boxTex);

        // It is flipped horizontally so one texture serves both directions.
        if(left) navSprite.flip(true, false);

        navSprite.setSize(boxSize, boxSize);

        setBounds(x, y, boxSize, boxSize);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // the first child of the parent is the group holding all level boxes
                float xGroup = getParent().getChildren().get(0).getX();

                    // only page while the group rests on a page boundary
                    if(xGroup % screenWidth == 0) {
                        if (lefts) {
                            // At x = 0 the group already shows the first page, so a left tap
                            // leaves the level menu instead of moving the group.
                            if (xGroup < 0) {
                                getParent().getChildren().get(0).addAction(Actions.moveTo(screenWidth+ xGroup, 0, 0.4f));
                            } else {
                                ((Game)Gdx.app.getApplicationListener()).setScreen(new MainMenu(g));
                            }
                        } else {
                            // Right paging stops at the last page. With 3 groups and a screenWidth
                            // of 800, the group may move from 0 or -800 but not from -1600.
                            if (xGroup > -(totalGroups - 1) * screenWidth) {
                                getParent().getChildren().get(0).addAction(Actions.moveTo(xGroup - screenWidth, 0, 0.4f));
                            }
                        }
                    }

                return true;
            }
        });

        bounceH = boxSize;
        bounceW = boxSize;
        bounceCal = boxSize/300f;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        navSprite.setPosition(x, y);
        navSprite.draw(batch);
        // Height shrinks while width grows by bounceCal each frame, so the pulse follows the frame
        // rate, not delta. With boxSize 60 the step is 0.2, so height swings between about 57 and
        // 60 over roughly 15 frames each way.
        bounceH -= bounceCal;
        bounceW += bounceCal;

        // The new size is applied after drawing, so each frame shows the size computed on the
        // frame before.
        navSprite.setSize(bounceW, bounceH);

        // Falling below 95% of boxSize reverses the step so the height grows back. Going above
        // boxSize turns it to shrinking again.
        if(bounceH < boxSize - boxSize/20){
            bounceCal = -boxSize/300;
        }

        if(bounceH > boxSize){
            bounceCal = boxSize/300;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
