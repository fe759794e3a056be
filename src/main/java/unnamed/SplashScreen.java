/*
 * A scene that shows a list of images one after another, each centred, then hands over to the next
 * scene. load starts the sequence and update advances it on a timer or a key press. loadNext drops
 * the previous image, loads the next one and returns false when the list runs out.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows each image path in turn for delay ms, or until a key cuts it short, then switches to
 * next.
 */
public final class SplashScreen extends GameScene2
{

	public String[] paths;

	public int delay;

	public int timer;

	public int index;

	/**
	 * Background colour for each image; COLOR_MAGENTA means keep the current colour.
	 */
	public int[] loadedIds;

	public Image splashImage = null;

	public GameScene2 next;

	public int drawX;

	public int drawY;

	public SplashScreen( String[] paths, int _delay, GameScene2 next )
	{
		this.paths = paths;
		this.next = next;

		delay = _delay;
		loadedIds = new int[ paths.length ];
		for( int i = 0; i < loadedIds.length; i++ )
			loadedIds[ i ] = GraphicsUtil.COLOR_MAGENTA;
	}

	public final void load()
	{
		timer = 0;
		// Set to -1 so the first loadNext shows image 0.
		index = -1;
		loadNext();
	}

	public final void unload()
	{
		splashImage = null;
	}

	public final void render( Graphics g ) throws Exception
	{
		GameContext.game.resetClip( g );
		g.drawImage( splashImage, drawX, drawY, 20 );
	}

	public final void update( int delta ) throws Exception
	{
		timer += delta;

		if( timer > delay || GameContext.game.anyKeyPressed() )
		{
			timer = 0;

			if( !loadNext() )
			{
				// goto target scene
				GameContext.game.replaceScene( next );
			}
		}
	}

	private boolean loadNext()
	{
		splashImage = null;
		System.gc();

		index++;
		if( index == paths.length )
			return false;

		if( loadedIds[ index ] != GraphicsUtil.COLOR_MAGENTA )
		{
			setBgColor( loadedIds[ index ] );
		}

		String path = paths[ index ];

		// A leading '_' selects loadMdevImage, with the marker removed from the path.
		if( path.charAt( 0 ) == '_' )
		{
			splashImage = GraphicsUtil.loadMdevImage( path.substring( 1 ) );
		}
		else
		{
			splashImage = GraphicsUtil.loadImage( path );
		}

		// Centres the image; a 200 px wide image on a 240 px screen gets drawX 20.
		drawX = ( GameContext.screenWidth - splashImage.getWidth() ) / 2;
		drawY = ( GameContext.screenHeight - splashImage.getHeight() ) / 2;

		return true;
	}

}
