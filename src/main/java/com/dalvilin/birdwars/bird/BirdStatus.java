/*
 * Per-bird record of its type, sprite and play flags; dispose forwards to the sprite.
 */
package com.dalvilin.birdwars.bird;

public class BirdStatus
{
    public int birdType;
    public BirdSprite bSprite;
    public boolean playerBird = false;
    public boolean touched = false;
    public boolean released = false;
    public boolean destroy = false;
    
    public void dispose(){
	bSprite.dispose();
    }
}
