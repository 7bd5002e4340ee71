/*
 * Level selection screen. show reads saved progress and lays out one LevelBox per level, in pages
 * one screen width wide inside a single group. It then adds left and right arrows that slide that
 * group between pages. The group must be the stage's first actor, because the arrows find it as
 * their parent's first child. render draws the sky background and the shadow with its own batch,
 * then acts and draws the stage on top.
 */
package com.dalvilin.birdwars.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.dalvilin.birdwars.MyGame;
import com.dalvilin.birdwars.control.InputControler;
import com.dalvilin.birdwars.entities.ScreenShadow;
import com.dalvilin.birdwars.level.LevelBox;
import com.dalvilin.birdwars.level.LevelNavigation;
import com.dalvilin.birdwars.level.MyLevelFile;

public class LevelMenu implements Screen {

    int totalLevel = 12;
    int col = 5;
    int row = 0;
    float pad = 0;

    float boxSize;
    float x;
    float y;

    MyGame g;

    SpriteBatch batch;

    Sprite backgroundSprite;

    Array<MyLevelFile.LevelClass> readLvl;

    ScreenShadow sShadow;

    MyLevelFile levelFile;

    Stage stage;

    public LevelMenu(){
        g.screenWidth = Gdx.graphics.getWidth();
        g.screenHeight = Gdx.graphics.getHeight();


    }

    public LevelMenu(MyGame g){
        this.g = g;

    }

    @Override
    public void show() {

        stage = new Stage();
        Group group = new Group();

        g.handler.showAds(false);

        // Five boxes and five box-sized gaps fill a row. Rows per page is the whole number of
        // double box heights that fit: at 1280x720, boxSize is 128, row is 720/256 = 2, and a page
        // holds 10 levels. This local hides the field of the same name.
        float boxSize = (g.screenWidth / (col*2));
        row = (int)g.screenHeight / (int)(boxSize*2);
        pad = boxSize;

        levelFile = new MyLevelFile();
        readLvl = levelFile.readLevels();
        totalLevel = levelFile.getTotalLevels();
        g.totalLevel = totalLevel;

        int i=0;

        // levels are laid out in pages of one screen width each
        int totalPerGroup = (col) * (row);
        // This rounds up: 20 levels at 10 per page gives (19/10)+1 = 2 pages.
        int totalGroup = ((totalLevel - 1) / totalPerGroup)+1;

        float startX = 0;
        int totalPerRow = 1;

        x = (pad/2) + startX;
        // The first box sits half a gap in from the left edge and half a gap below the top.
        y = g.screenHeight - boxSize - pad/2;

        for(MyLevelFile.LevelClass l : readLvl){

            LevelBox levelBox = new LevelBox(g, l.level, l.stars, l.locked, boxSize, x, y);

            group.addActor(levelBox);
            // totalPerRow counts the boxes placed in this row, including the current one. After
            // the fifth box, the next box returns to the left margin, one box plus half a gap
            // lower. The reset to 0 becomes 1 after the increment below.
            if(totalPerRow >= col) {
                x = (pad / 2) + startX;
                y -= (pad / 2) + boxSize;
                totalPerRow = 0;
            }else{
                x += pad+boxSize;
            }

            // After each full page, the next box starts at the top left of the following page, one
            // screen width further right. For example, the 11th box lands at x = 1280 + 64.
            if((i+1) % (totalPerGroup) == 0){
                startX += g.screenWidth;
                x = (pad / 2) + startX;
                y = g.screenHeight - boxSize - pad/2;
            }

            i++;
            totalPerRow++;
        }

        LevelNavigation navLeft = new LevelNavigation(g, totalGroup, true);
        LevelNavigation navRight = new LevelNavigation(g, totalGroup, false);

        // The group is added first so that LevelNavigation's getChildren().get(0) finds it. The
        // arrows are added after it and draw above it.
        stage.addActor(group);
        stage.addActor(navLeft);
        stage.addActor(navRight);

        batch = new SpriteBatch();

        sShadow = new ScreenShadow(g, false, 0.8f);

        backgroundSprite = new Sprite(g.asset.get("img/background/sky.png", Texture.class));

        backgroundSprite.setSize(g.screenWidth, g.screenWidth);

        InputMultiplexer inputMultiplexer = new InputMultiplexer();

        // The stage gets input first so touches reach the boxes and arrows. The second processor
        // only handles the back key, returning to the main menu.
        inputMultiplexer.addProcessor(stage);

        inputMultiplexer.addProcessor(new InputControler() {
            @Override
            public boolean keyUp(int keycode) {
                if(keycode == Input.Keys.BACK){
                    ((Game)Gdx.app.getApplicationListener()).setScreen(new MainMenu(g));
                }
                return false;
            }
        });

        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
    }

    @Override
    public void hide() {
        // show() rebuilds the stage and batch, so a hidden screen can be shown again.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void render(float delta) {

        // Background and shadow use a separate batch that is ended before stage.draw, which draws
        // with the stage's own batch.
        Gdx.gl.glClearColor(0.1f, 0.5f, 0.5f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        backgroundSprite.draw(batch);
        sShadow.draw(batch);
        batch.end();
        stage.act(delta);
        stage.draw();
    }
}
