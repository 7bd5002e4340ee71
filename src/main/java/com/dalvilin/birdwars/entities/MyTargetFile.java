/*
 * Loads the XML description of one level and reads its parts. The first child of the root lists
 * one element per day with a spawns attribute, and the second lists targets with type and total
 * attributes. A background value is read from the root itself. If parsing fails, the exception is
 * printed and root is left null.
 */
package com.dalvilin.birdwars.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.io.IOException;
import java.util.Random;

public class MyTargetFile {
    XmlReader.Element root;


    public MyTargetFile(int level) {
        try {
            root = new XmlReader().parse(Gdx.files.internal("level/level " + level + ".xml"));
        } catch (IOException e) {
            System.out.println(e);
        }
    }

    public String[] getSpawns() {
        // Returns the spawns strings in day order, one per child of the first element, so index 0
        // is the first day.
        String[] spawnList = new String[getTotalDay()];

        XmlReader.Element spawnLevel = root.getChild(0);
        Array<XmlReader.Element> spawns = new Array<XmlReader.Element>();
        int i = 0;
        for (i = 0; i < getTotalDay(); i++) {
            spawns.add(spawnLevel.getChild(i));
        }
        i=0;

        for (XmlReader.Element target : spawns) {
            spawnList[i] = target.get("spawns");
            i++;
        }
        return spawnList;
    }

    public int getTotalDay() {
        return root.getChild(0).getChildCount();
    }

    public int getBackground() {
        return root.getInt("background");
    }

    public int[][] getTargets() {
        int[][] targetList = new int[getTotalTarget()][2];

        XmlReader.Element targetLevel = root.getChild(1);
        Array<XmlReader.Element> targets = new Array<XmlReader.Element>();
        int type, total;
        int i = 0;
        for (i = 0; i < getTotalTarget(); i++) {
            targets.add(targetLevel.getChild(i));
        }
        i=0;

        for (XmlReader.Element target : targets) {
            type = target.getInt("type");
            total = target.getInt("total");
            // Each row holds the target type in column 0 and its total in column 1.
            targetList[i][0] = type;
            targetList[i][1] = total;
            i++;
        }
        return targetList;
    }

    public int getTotalTarget() {
        return root.getChild(1).getChildCount();
    }

    /**
     * Shuffles in place by the Fisher-Yates method, swapping each position from the end with a
     * random index at or below it.
     */
    public static void shuffleArray(String[] array) {
        Random rnd = new Random();
        for (int i = array.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            String a = array[index];
            array[index] = array[i];
            array[i] = a;
        }
    }


}
