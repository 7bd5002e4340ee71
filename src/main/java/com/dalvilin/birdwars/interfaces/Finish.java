/*
 * Shows the end-of-level overlay: a result title, a three-slot star row and a row of buttons, held
 * in one Group that starts a full screen height above the view and slides down to y 0 over 0.8
 * seconds. The constructor stacks the parts top-down with provisional button positions.
 * set(cleared, stars) then picks the title text, restarts the star reveal, lays out two or three
 * buttons and plays the finish sound. draw(delta) paints a fading white sheet in place of the
 * stage until one second of delta has passed, then the stage itself; Stars shows gold only once
 * this Group's y has reached 0.
 */
package com.dalvilin.birdwars.interfaces;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;
import com.dalvilin.birdwars.entities.MyButton;
import com.dalvilin.birdwars.screen.LevelMenu;
import com.dalvilin.birdwars.screen.Play;

public class Finish implements Drawable {
    MyGame g;
    public Stage stage;
    float x;
    float y;
    float w;
    float h;
    float left;
    float center;
    float right;
    boolean level_cleared = false;
    /**
     * Only the value handed to the Stars constructor; set replaces it with the real count.
     */
    int totalStars = 1;
    ResultTitle resultTitle;
    Stars stars;
    float buttonSize;
    float buttonY = 0f;
    float buttonX;
    float buttonPadding;
    float padRight;

    MyButton buttonNextLevel;
    MyButton buttonLevelUpdate;
    MyButton buttonLevel;
    MyButton buttonRestart;
    int level = 0;

    InterfaceBackground background;

    Group group;
    Sprite whiteSprite;
    float seconds = 0f;
    float scale=0.8f;
    float addScale = 0.01f;
    float fps = 0f;
    /**
     * Counts down by frame delta in draw; while it is above 0 the white sheet is drawn instead of
     * the stage.
     */
    float secondsEnd = 1f;
    float fade = 1f;
Sound sound;
    public Finish(MyGame game, int currentLevel)
    {
        g=game;
        level = currentLevel;
        // y walks down from the top: the title sits at 80% of the height, the stars 25% lower and
        // the buttons another 25% lower, e.g. height 600 gives 480, 330 and 180.
        y = g.screenHeight;

        // left and right are the quarter lines of the width and center is the half line, e.g.
        // width 800 gives 200, 400 and 600.
        left = 0+g.screenWidth/4;
        center = left*2;
        right= left*3;
        stage = new Stage();
        float spacePad = g.screenHeight/10;

        y -= 2*spacePad;
        resultTitle = new ResultTitle(g,true,center,y,false);
        y -= 2.5f*spacePad;

        stars = new Stars(g,totalStars,g.screenWidth/2/2,center,y);
        y -= 2.5f*spacePad;

        // Buttons are an eighth of the width with half a button between them.
        buttonSize = g.screenWidth/8;
        buttonY = y;
        buttonPadding = buttonSize *0.5f;


        buttonNextLevel = new MyButton(g,MyGame.BUTTON_NEXT_LEVEL,buttonSize);
        buttonLevelUpdate = new MyButton(g,MyGame.BUTTON_LEVEL_UPDATE,buttonSize);
        buttonLevel = new MyButton(g,MyGame.BUTTON_LEVEL,buttonSize);
        buttonRestart = new MyButton(g,MyGame.BUTTON_RESTART,buttonSize);

        // Provisional x values; set replaces them once the result is known.
        buttonNextLevel.setPosition(center,y);
        buttonLevelUpdate.setPosition(center,y);
        buttonLevel.setPosition(center - buttonSize *2,y);
        buttonRestart.setPosition(center-buttonSize,y);



        background = new InterfaceBackground(g,1);

        group = new Group();
        group.setColor(1,1,1,0);

        group.addActor(background);
        group.addActor(resultTitle);
        group.addActor(stars);

        group.addActor(buttonLevel);
        // Next Level is added only when a level after currentLevel exists; otherwise the update
        // button takes that slot, so only one of the two is in the group although set positions
        // both.
        if(g.totalLevel>=currentLevel+1)
        group.addActor(buttonNextLevel);
        else
        group.addActor(buttonLevelUpdate);

        group.addActor(buttonRestart);




        group.setBounds(0,0,g.screenWidth,g.screenHeight);
        // Starting at y equal to the screen height puts the overlay just above the view; moveTo
        // brings it to 0 over 0.8 seconds of stage time.
        group.setPosition(0,g.screenHeight);
        group.addAction(  Actions.moveTo(0, 0, 0.8f)          );

        stage.addActor(group);
        // The white texture is created here rather than taken from the asset manager, so dispose
        // frees it.
        whiteSprite = new Sprite(new Texture("img/white.png"));
        whiteSprite.setSize(game.screenWidth,game.screenHeight);

        sound = g.asset.get("sounds/finish.wav", Sound.class);


        //Events
        buttonNextLevel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                ((Game) Gdx.app.getApplicationListener()).setScreen(new Play(g, level + 1));

            }
        });

        buttonRestart.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(new Play(g, level));
            }
        });

        buttonLevel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(new LevelMenu(g));
            }
        });

        buttonLevelUpdate.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Shown instead of Next Level when no later level exists; hands a fixed URI to the
                // platform to open.
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.dalvilin.birdwars");
            }
        });



    }
    /**
     * The Drawable methods draw nothing and report zero sizes; rendering goes through draw(float).
     */
    @Override
    public void draw(SpriteBatch batch, float x, float y, float width, float height) {

    }


    public void set(boolean cleared,int starCount)
    {
        level_cleared = cleared;
        resultTitle.update(level_cleared);
        totalStars = starCount;
        stars.update(totalStars,level_cleared);

        //Level Cleared -- 3 button
        if(level_cleared == true)
        {
              // Three buttons plus two gaps span half the width, e.g. width 800: buttons 100, gaps
              // 50, row 400, so x = 400 − 200 = 200, giving 200, 350 and 500.
              buttonX = center-((buttonSize *3)+(buttonPadding*2))/2;
              buttonLevel.setPosition(buttonX,buttonY);
              buttonRestart.setPosition(buttonX+buttonSize+buttonPadding,buttonY);
              buttonNextLevel.setPosition(buttonX+(buttonSize+buttonPadding)*2,buttonY);
              buttonLevelUpdate.setPosition(buttonX+(buttonSize+buttonPadding)*2,buttonY);
        }
        //Level Failed -- 2 button
        else
        {
            // Two buttons plus one gap, e.g. width 800: row 250, x = 275, giving 275 and 425; the
            // third slot's buttons are hidden instead of moved.
            buttonX = center-((buttonSize *2)+(buttonPadding*1))/2;
            buttonLevel.setPosition(buttonX,buttonY);
            buttonRestart.setPosition(buttonX+buttonSize+buttonPadding,buttonY);
            buttonNextLevel.setVisible(false);
            buttonLevelUpdate.setVisible(false);
        }

        sound.play();
    }

    public void draw(float delta)
    {

        // The time given to act is fps, which stays 0 while the white sheet shows, so the slide
        // does not advance yet; once the stage is drawn it grows by 1/520 each frame.
        stage.act(fps);
        if(secondsEnd<=0) {
            stage.draw();
            fps += 1f/520f;
        }
        else
        {
            stage.getSpriteBatch().begin();
            whiteSprite.setColor(1,1,1,fade);
            whiteSprite.draw(stage.getSpriteBatch());
            stage.getSpriteBatch().end();
            // fade drops 0.005 per frame and stops once at most 0.005; from 1 that takes about 200
            // frames, but the sheet is only drawn until secondsEnd runs out.
            if(fade>0.005f)
                fade-=0.005f;
        }
        // Decremented after the branch, so the stage is first drawn on the frame after secondsEnd
        // reaches 0.
        secondsEnd-=delta;
    }

    public void dispose()
    {
        stage.dispose();
        whiteSprite.getTexture().dispose();
    }

    @Override
    public float getLeftWidth() {
        return 0;
    }

    @Override
    public void setLeftWidth(float leftWidth) {

    }

    @Override
    public float getRightWidth() {
        return 0;
    }

    @Override
    public void setRightWidth(float rightWidth) {

    }

    @Override
    public float getTopHeight() {
        return 0;
    }

    @Override
    public void setTopHeight(float topHeight) {

    }

    @Override
    public float getBottomHeight() {
        return 0;
    }

    @Override
    public void setBottomHeight(float bottomHeight) {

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
}
