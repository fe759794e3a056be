/*
 * Base for game objects: every construction copies the game's screen size into statics, and the
 * first one seeds one shared Random, so game must be set before any instance is built.
 */
package unnamed;

import java.util.Random;

import jbase.core.GameBase;

public abstract class GameContext extends GraphicsUtil
{

	public GameContext()
	{
		// Gerador de números aleatórios compartilhado
		if( random == null )
		{
			random = new Random();
			random.setSeed( System.currentTimeMillis() );
		}

		screenWidth = game.screenWidth;
		screenHeight = game.screenHeight;
	}

	public static GameBase game;

	public static int screenWidth;

	public static int screenHeight;

}
