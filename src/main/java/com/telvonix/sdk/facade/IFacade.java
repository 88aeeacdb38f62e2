package com.telvonix.sdk.facade;

/**
 * A channel's implementation of a module, handed in by the game.
 */
public interface IFacade {
    boolean isSupportMethod(String strFieldName);
}
