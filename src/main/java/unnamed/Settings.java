package unnamed;

import javax.microedition.media.Player;

/**
 * Values shared between the scenes: the score, the mode chosen and the sound options.
 */
public final class Settings
{

	public static int score;

	// The mode chosen in the menu, 0 to 2
	public static int difficulty;

	/**
	 * MenuState.init sets both this and soundOn from one saved flag.
	 */
	public static boolean musicOn;

	public static boolean soundOn;

	// [0] the menu music, [1] the game's sound
	public static Player[] soundHandles = new Player[ 2 ];

}
