/*
 * Keeps per-level progress (level number, stars, locked flag) in a local file that holds
 * Base64-encoded, pretty-printed JSON. If the file is missing, the constructor creates it with all
 * levels. If the saved file holds fewer than totalLevel entries, the constructor appends the newer
 * levels, then loads the file. readLevels and getTotalLevels decode the file again on every call,
 * while updateLevel edits the array loaded last and writes it back.
 */
package com.dalvilin.birdwars.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

public class MyLevelFile {

    /**
     * Json needs this public no-arg constructor to rebuild instances when reading the file.
     */
    public static class LevelClass {
        public int level;
        public int stars;
        public boolean locked;

        public LevelClass(){}

        public LevelClass(int level, int stars, boolean locked){
            this.level = level;
            this.stars = stars;
            this.locked = locked;
        }
    }

    /**
     * The saved file is extended up to this count. A file with more entries is kept as it is.
     */
    int totalLevel = 20;

    String content = "";
    Json json;
    FileHandle file;
    Array<LevelClass> readLvl;

    public MyLevelFile(){

        json = new Json();

        // level progress is stored as Base64-encoded JSON
        file =  Gdx.files.local("bin/level.json");

        readLvl = new Array<>();

        // The short class tag is written for each element and lets fromJson(Array.class, ...)
        // rebuild LevelClass objects.
        json.addClassTag("level", LevelClass.class);

        if(!file.exists()){
            Array<LevelClass> lvl = new Array<>();
            for(int i=0;i<totalLevel;i++){
                LevelClass tmp;
                // Only level 1 starts unlocked in a new file.
                if(i ==0){
                    tmp = new LevelClass(i+1, 0, false);
                }else{
                    tmp = new LevelClass(i+1, 0, true);
                }
                lvl.add(tmp);
            }
            file.writeString(Base64Coder.encodeString(json.prettyPrint(lvl)), false);

        }else{
            int savedTotalFile = json.fromJson(Array.class, Base64Coder.decodeString(file.readString())).size;

            // append levels added since the file was saved
            if(totalLevel > savedTotalFile ){
               readLvl = json.fromJson(Array.class, Base64Coder.decodeString(file.readString()));
                boolean unlockNew = false;
               for(LevelClass l : readLvl){
                   // The first appended level opens only if the last saved level is unlocked and
                   // has at least one star. For example, with 15 levels saved and level 15 at 2
                   // stars, level 16 is unlocked while levels 17 to 20 stay locked.
                   if(l.level == savedTotalFile && !l.locked && l.stars>=1){
                       unlockNew = true;
                   }
               }

              for(int i=savedTotalFile+1;i<=totalLevel;i++){
                  LevelClass tmp = new LevelClass(i, 0, true);
                  if(i == savedTotalFile+1  && unlockNew){
                      tmp = new LevelClass(i, 0, false);
                  }
                   readLvl.add(tmp);
               }
                file.writeString(Base64Coder.encodeString(json.prettyPrint(readLvl)), false);
            }
        }

        readLvl = json.fromJson(Array.class, Base64Coder.decodeString(file.readString()));
    }

    public Array<LevelClass> readLevels(){
        readLvl = json.fromJson(Array.class, Base64Coder.decodeString(file.readString()));
        return readLvl;
    }

    public int getTotalLevels(){
        return json.fromJson(Array.class, Base64Coder.decodeString(file.readString())).size;
    }

    /**
     * Stars only rise for current_level, never fall, and the next level is unlocked. Finishing the
     * last level unlocks nothing. This works on the array loaded by the constructor or by the last
     * readLevels call.
     */
    public void updateLevel(int current_level, int stars){
        Array<LevelClass> tmpLvl = new Array<>();

        for(LevelClass l : readLvl){
            if(l.level == current_level && l.stars<stars) l.stars = stars;
            if(l.level == current_level +1) l.locked = false;
            tmpLvl.add(l);
        }

        // Clearing the old array does not affect tmpLvl, which holds the same LevelClass objects
        // in an array of its own.
        readLvl.clear();
        readLvl = tmpLvl;

        file.writeString(Base64Coder.encodeString(json.prettyPrint(readLvl)), false);
    }
}
