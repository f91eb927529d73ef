/*
 * Declares an empty class with no members and no declared supertype.
 */
package uoff.game.jungle.monkey.saga.screens;

public class SplashScreen{
}
