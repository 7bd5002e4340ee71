package com.dalvilin.birdwars.control;

import com.badlogic.gdx.InputAdapter;

/**
 * Input processor the screens subclass, overriding only the events they handle; every other event
 * is left unhandled (false).
 */
public class InputControler extends InputAdapter {
}
